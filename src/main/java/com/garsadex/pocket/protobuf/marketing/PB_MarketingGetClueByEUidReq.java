/*
 * Request looking up one clue by a single outside string id under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetClueByEUidReq extends Message {

    @ProtoField(tag = 1, type = Datatype.STRING)
    public String external_unique_id; //第三方ID

}
