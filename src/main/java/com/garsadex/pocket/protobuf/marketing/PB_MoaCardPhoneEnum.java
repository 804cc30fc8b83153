/*
 * Three phone sources numbered from 0, unlike the 1-based enums beside it. MOA_CARD_PHONE_MOA_VAL
 * is 0, so an int left at 0 compares equal to it.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MoaCardPhoneEnum
{
    @ProtoEnum(0) MOA_CARD_PHONE_MOA,        //MOA电话
    @ProtoEnum(1) MOA_CARD_PHONE_WECHAT,     //微信电话
    @ProtoEnum(2) MOA_CARD_PHONE_CUSTOM;     //自定义电话

    public static final int MOA_CARD_PHONE_MOA_VAL = 0;
    public static final int MOA_CARD_PHONE_WECHAT_VAL = 1;
    public static final int MOA_CARD_PHONE_CUSTOM_VAL = 2;
}
