/*
 * Groups standard business fields into four categories numbered 1 to 4, and no constant uses wire
 * number 0.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 营销标准业务字段分类
 */
public enum PB_MarketingStandardFieldCategory {

    /**
     * 基本字段
     */
    @ProtoEnum(1)
    BASIC,

    /**
     * 推广字段
     */
    @ProtoEnum(2)
    PROMOTION,

    /**
     * 门店字段
     */
    @ProtoEnum(3)
    STORE,

    /**
     * 微信公众号专属字段
     */
    @ProtoEnum(4)
    IDENTIFICATION,

    ;

    public static final int BASIC_VAL = 1;

    public static final int PROMOTION_VAL = 2;

    public static final int STORE_VAL = 3;

    public static final int IDENTIFICATION_VAL = 4;

}
