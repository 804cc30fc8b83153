/*
 * Request for a page of AI clues. It carries a PB_MarketingThirdClueInfo as the clue argument, a
 * count, and lists of level, task and intention ids, along with sorting and distribution flags and
 * a distribution time range.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetAppAIClueListReq extends Message{

    @ProtoField(tag = 1)
    public PB_MarketingThirdClueInfo clue;

    @ProtoField(tag = 2,type = Datatype.INT32)
    public Integer count;

    @ProtoField(tag = 3,type = Datatype.INT64,label = Label.REPEATED)
    public List<Long> clue_level_id;

    /**
     * Tag 4 is skipped, so a tag-4 value from a sender is bound to no field of this class.
     */
    @ProtoField(tag = 5,type = Datatype.INT32)
    public Integer order_by_answer_time;

    @ProtoField(tag = 6,type = Datatype.INT64,label = Label.REPEATED)
    public List<Long> clue_task_id;  //线索任务ID

    @ProtoField(tag = 7,type = Datatype.INT32)
    public Integer has_distributed; //已分配

    @ProtoField(tag = 8,type = Datatype.INT32)
    public Integer auto_distribute;   //自动分配
    
    /**
     * Unlike the Integer order_by_answer_time, this ordering flag is a Boolean, so null, true and
     * false are three distinct states.
     */
    @ProtoField(tag = 9, type = Datatype.BOOL)
    public Boolean order_by_distribute_time;//按分配时间排序
    
    @ProtoField(tag = 10)
    public PB_MarketingGetThirdClueListTime distribute_time;

    @ProtoField(tag = 11,label = Label.REPEATED,type = Datatype.INT64)
    public List<Long> clueIntentionIds;  //客户意向度
}
