/*
 * Two-value Wire enum numbered 1 and 2, with _VAL ints that must match those numbers.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingAppidType
{
    /**
     * QQ
     */
    @ProtoEnum(1)
    M_QQ,
    /**
     * 微信
     */
    @ProtoEnum(2)
    M_WECHAT;

    public static final int M_QQ_VAL = 1;
    public static final int M_WECHAT_VAL = 2;
}
