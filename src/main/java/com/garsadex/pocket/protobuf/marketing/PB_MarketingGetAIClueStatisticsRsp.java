/*
 * Reply with AI clue statistics: a result code and error text, four integer clue counts, and two
 * repeated lists of per-level and per-intention counts.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetAIClueStatisticsRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer to_distribute_clue_num; //待分配线索量

    @ProtoField(tag = 4, type = Datatype.INT32)
    public Integer get_clue_num; //已获取线索量

    @ProtoField(tag = 5, type = Datatype.INT32)
    public Integer auto_distribute_clue_num;//已自动分配线索量

    /**
     * Declared explicitly as a repeated MESSAGE field, each element decoding as a
     * PB_AICluesLevelCount.
     */
    @ProtoField(tag = 6,label = Label.REPEATED,type = Datatype.MESSAGE)
    public List<PB_AICluesLevelCount> clues_level_count_list;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public Integer manual_distribute_clue_num; //已人工分配线索量

    /**
     * The camel-case name has no effect on the wire, which matches fields only by tag number, here
     * 8.
     */
    @ProtoField(tag = 8,label = Label.REPEATED,type = Datatype.MESSAGE)
    public List<PB_AICluesIntentionCount> intentionCountList;//意向度





}
