/*
 * Four card styles numbered 0 to 3 in declaration order, so each wire value also equals its
 * ordinal(). The *_VAL constants repeat these numbers and must change with them.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 微信名片样式
 */
public enum PB_MoaCardStyleEnum
{
    @ProtoEnum(0) MOA_CARD_STYLE_BUSINESS,      //商务简约
    @ProtoEnum(1) MOA_CARD_STYLE_FRESHNESS,     //清新自由
    @ProtoEnum(2) MOA_CARD_STYLE_SIMPLE,        //简约干练
    @ProtoEnum(3) MOA_CARD_STYLE_LIGHT_LUXURY;  //浅色轻奢

    public static final int MOA_CARD_STYLE_BUSINESS_VAL = 0;
    public static final int MOA_CARD_STYLE_FRESHNESS_VAL = 1;
    public static final int MOA_CARD_STYLE_SIMPLE_VAL = 2;
    public static final int MOA_CARD_STYLE_LIGHT_LUXURY_VAL = 3;
}
