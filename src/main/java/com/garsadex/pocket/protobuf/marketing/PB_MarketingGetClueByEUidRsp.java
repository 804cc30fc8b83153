/*
 * Reply with a result code and one nested PB_MarketingClue, which stays null when the sender
 * leaves it out.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetClueByEUidRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2)
    public PB_MarketingClue clue;
}
