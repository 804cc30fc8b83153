/*
 * Two-value Wire enum numbered 1 and 2; the _VAL ints repeat those numbers and must change
 * together with the annotations.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingAccountType {

    /**
     * 头条普通
     */
    @ProtoEnum(1)
    TOUTIAO_NORMAL,

    /**
     * 头条本地
     */
    @ProtoEnum(2)
    TOUTIAO_LOCAL;

    public static final int TOUTIAO_LOCAL_VAL = 2;

    public static final int TOUTIAO_NORMAL_VAL = 1;
}
