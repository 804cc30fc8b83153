/*
 * Wire protobuf message describing one clue record. It is the element type of the list, search and
 * web list or search responses in this package, and the payload of PB_MarketingClueEditReq.
 * Identifiers are INT64 Longs and counters are INT32 Integers. Every field is a boxed public field
 * with no initializer, so unset fields read as null and must be checked before unboxing or a
 * NullPointerException follows.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingClue extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long pid;

    /**
     * Repeated string list that is null on a fresh instance, so guard it before iterating.
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public List<String> external_unique_id;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public Long clue_id;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public Integer op_num;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public Integer intention_degree;

    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public Long custm_id;

    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public Long update_time;

    @ProtoField(tag = 9, type = Message.Datatype.BOOL)
    public Boolean is_shield;

    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public Integer access_num;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public String card_id;

    @ProtoField(tag = 12, type = Message.Datatype.BOOL)
    public Boolean have_permission;

    @ProtoField(tag = 13)
    public PB_MarketingClueInfo info;

    /**
     * A plain INT32 rather than PB_MarketingClueFromEnum, so it holds the raw number, for example
     * FROM_MOA_CARD_VAL = 1, and a number with no matching enum constant still fits.
     */
    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public Integer from_type;

    @ProtoField(tag = 15, type = Message.Datatype.ENUM)
    public PB_MarketingThirdChannel channel;

    @ProtoField(tag = 16, type = Message.Datatype.ENUM)
    public PB_MarketingClueType clue_type;

    @ProtoField(tag = 17, type = Message.Datatype.INT32)
    public Integer text_consult_num;

    @ProtoField(tag = 18, type = Message.Datatype.INT32)
    public Integer voice_consult_num;

    @ProtoField(tag = 19, type = Message.Datatype.INT32)
    public Integer is_view;

    @ProtoField(tag = 20, type = Message.Datatype.INT32)
    public Integer access_card_num;
}
