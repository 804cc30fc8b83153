/*
 * Wire protobuf request message with an embedded PB_MarketingThirdClueInfo, int32 skip and count,
 * and three repeated int64 id lists. It also has the int32 fields order_by_answer_time,
 * has_distributed and auto_distribute, a Boolean order_by_distribute_time, and an embedded
 * PB_MarketingGetThirdClueListTime.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetWebAIClueListReq extends Message {
    @ProtoField(tag = 1)
    public PB_MarketingThirdClueInfo clue;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer skip;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer count;
    @ProtoField(tag = 4, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> clue_level_id;
    /**
     * order_by_answer_time is an int32 while order_by_distribute_time is a Boolean, so their wire
     * values differ in range.
     */
    @ProtoField(tag = 5, type = Datatype.INT32)
    public Integer order_by_answer_time;
    @ProtoField(tag = 6, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> clue_task_id;
    @ProtoField(tag = 7, type = Datatype.INT32)
    public Integer has_distributed;
    @ProtoField(tag = 8, type = Datatype.INT32)
    public Integer auto_distribute;
    @ProtoField(tag = 9, type = Datatype.BOOL)
    public Boolean order_by_distribute_time;
    @ProtoField(tag = 10)
    public PB_MarketingGetThirdClueListTime distribute_time;
    /**
     * Only tag 11 identifies this field on the wire, under key byte 0x58, whatever the Java name.
     */
    @ProtoField(tag = 11, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> clueIntentionIds;
}
