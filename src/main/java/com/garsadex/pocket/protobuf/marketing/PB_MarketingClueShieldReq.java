/*
 * Pairs a clue_id with an is_shield Boolean, the same flag name that PB_MarketingClue carries
 * under tag 9.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingClueShieldReq extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long clue_id;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean is_shield;
}
