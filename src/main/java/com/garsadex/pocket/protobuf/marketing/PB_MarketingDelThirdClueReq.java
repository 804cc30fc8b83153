/*
 * Request message identifying one third-party clue to delete by its 64-bit clue_id under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingDelThirdClueReq extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long clue_id;
}
