/*
 * Wire enum of the fields a customer search can be limited to, with an int constant per member
 * mirroring its @ProtoEnum value. CSS_DEFAULT is 0 and the real scopes start at 1; values run from
 * 0 to 13 with none skipped, so a new scope needs 14.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmSearchScope
{

    /**
     * 表示搜索默认类型。
     */
    @ProtoEnum(value = 0)
    CSS_DEFAULT,

    /**
     * 实际意义的搜索类型的值从1开始配。
     */
    @ProtoEnum(value = 1)
    CSS_CUSTM_NO,

    /**
     * 客户简介。
     */
    @ProtoEnum(value = 2)
    CSS_CUSTM_INTRO,

    /**
     * 联系人职务，职位。
     */
    @ProtoEnum(value = 3)
    CSS_CONTACT_TITLE,

    /**
     * 联系人爱好。
     */
    @ProtoEnum(value = 4)
    CSS_CONTACT_HOBBY,

    /**
     * 联系人备注。
     */
    @ProtoEnum(value = 5)
    CSS_CONTACT_NOTE,

    /**
     * 客户可能有的地址。包括住址和默认地址。
     */
    @ProtoEnum(value = 6)
    CSS_CUSTM_ADDR,

    /**
     * 联系人可能有的住址地址。
     */
    @ProtoEnum(value = 7)
    CSS_CONTACT_ADDRESS,

    /**
     * 联系人生日（可用于客户生日）。
     */
    @ProtoEnum(value = 8)
    CSS_CONTACT_BIRTHDAY,

    /**
     * 所有当前公司定义的客户自定义字段。
     */
    @ProtoEnum(value = 9)
    CSS_CUSTM_SELF_DEFINE,

    /**
     * 所有当前公司定义的联系人自定义列表。
     */
    @ProtoEnum(value = 10)
    CSS_CONTACT_SELF_DEFINE,

    /**
     * Customer name, 11, is declared after the self-defined scopes rather than beside
     * CSS_CUSTM_NO; its position has no effect on the wire value.
     */
    @ProtoEnum(value = 11)
    CSS_CUSTM_NAME,

    @ProtoEnum(value = 12)
    CSS_CONTACT_NAME,

    /**
     * 联系人联系方式。
     */
    @ProtoEnum(value = 13)
    CSS_CONTACT_COMMUNICATION,

    ;

    public static final int CSS_DEFAULT_VAL = 0;

    public static final int CSS_CUSTM_NO_VAL = 1;

    public static final int CSS_CUSTM_INTRO_VAL = 2;

    public static final int CSS_CONTACT_TITLE_VAL = 3;

    public static final int CSS_CONTACT_HOBBY_VAL = 4;

    public static final int CSS_CONTACT_NOTE_VAL = 5;

    public static final int CSS_CUSTM_ADDR_VAL = 6;

    public static final int CSS_CONTACT_ADDRESS_VAL = 7;

    public static final int CSS_CONTACT_BIRTHDAY_VAL = 8;

    public static final int CSS_CUSTM_SELF_DEFINE_VAL = 9;

    public static final int CSS_CONTACT_SELF_DEFINE_VAL = 10;

    public static final int CSS_CUSTM_NAME_VAL = 11;

    public static final int CSS_CONTACT_NAME_VAL = 12;

    public static final int CSS_CONTACT_COMMUNICATION_VAL = 13;

}
