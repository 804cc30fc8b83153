/*
 * Request covering a batch of clues at once, with clue ids, a distribute type, follower ids, a
 * manual follow type and a psid. Each entry of PB_MarketingAIClueToCustmRsp carries a clue_id, so
 * answers can be matched back to clue_ids.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingAIClueToCustmReq extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> clue_ids;

    @ProtoField(tag = 2, type = Datatype.ENUM)
    public PB_MarketingDistributeType distribute_type;

    @ProtoField(tag = 3, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> followers;

    @ProtoField(tag = 4, type = Datatype.ENUM)
    public PB_MarketingManualFollowType follow_type;

    @ProtoField(tag = 5, type = Datatype.INT64)
    public Long psid;
}
