/*
 * Carries an INT32 result, a repeated PB_MarketingClue list that is null when unset, and a
 * separate INT32 total.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingClueWebListRsp extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public List<PB_MarketingClue> clues;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer total;
}
