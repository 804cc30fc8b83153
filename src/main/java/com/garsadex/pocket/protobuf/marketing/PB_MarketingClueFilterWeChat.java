/*
 * Three-value permission filter enum numbered 1 to 3; ALL_PERMISSION is 1, and each _VAL constant
 * must match its annotation.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingClueFilterWeChat {
    @ProtoEnum(1)
    ALL_PERMISSION,
    @ProtoEnum(2)
    HAVE_PERMISSION,
    @ProtoEnum(3)
    NONE_PERMISSION;

    public static final int NONE_PERMISSION_VAL = 3;//仅无微信授权
    public static final int HAVE_PERMISSION_VAL = 2;//仅有微信授权
    public static final int ALL_PERMISSION_VAL = 1;//微信权限不做区分
}
