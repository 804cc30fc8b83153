/*
 * Three-value phone filter enum numbered 1 to 3; ALL_PHONE is 1, and the _VAL constants mirror
 * each number.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingClueFilterPhone {
    @ProtoEnum(1)
    ALL_PHONE,
    @ProtoEnum(2)
    HAVE_PHONE,
    @ProtoEnum(3)
    NONE_PHONE;

    public static final int NONE_PHONE_VAL = 3;//仅无手机号
    public static final int HAVE_PHONE_VAL = 2;//仅有手机号
    public static final int ALL_PHONE_VAL = 1;//手机原则不做区分
}
