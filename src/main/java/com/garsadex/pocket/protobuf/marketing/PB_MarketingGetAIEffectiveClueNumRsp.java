/*
 * Reply listing effective clue counts, one PB_EffectiveCount per clue level, alongside a result
 * code and error text.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetAIEffectiveClueNumRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

    @ProtoField(tag = 3, label = Label.REPEATED)
    public List<PB_EffectiveCount> effective_count_list;

    /**
     * Static nested message type, so it can be built and decoded without an outer instance; its
     * tags are numbered separately from the outer message's.
     */
    public final static class PB_EffectiveCount extends Message {

        @ProtoField(tag = 1, type = Datatype.INT64)
        public Long clue_level_id;  //线索等级id

        @ProtoField(tag = 2, type = Datatype.INT32)
        public Integer effective_num; //有效数量
    }
}
