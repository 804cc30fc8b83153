/*
 * Wire enum of the three auto-distribute rule kinds, numbered 1 to 3.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingDistributeRuleType {

    @ProtoEnum(1)
    RT_ADVERTISEMENT,//智能营销任务查看修改自动分配规则

    @ProtoEnum(2)
    RT_AI, //人工智能

    @ProtoEnum(3)
    RT_CLUE;//线索查看修改自动分配规则

    public static final int RT_ADVERTISEMENT_VAL = 1;
    public static final int RT_AI_VAL = 2;
    public static final int RT_CLUE_VAL = 3;
}
