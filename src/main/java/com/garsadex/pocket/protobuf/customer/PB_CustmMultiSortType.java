/*
 * Sort orders a client can request for a customer list, each tied to its wire number by
 * @ProtoEnum, with an int constant per member holding the same number for switch statements and
 * comparisons. Most sort fields come as an ascending and descending pair, and the members and the
 * constants must be edited together.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

/**
 * Declaration order does not follow the wire numbers, so ordinal() is not the value sent:
 * CUSTM_FOLLOW_ASC is ordinal 0 but travels as 14, and CUSTM_CREATE_TIME_ASC is ordinal 2 but
 * travels as 0. Every number from 0 to 32 is taken exactly once, so a new member needs 33 or
 * above.
 */
public enum PB_CustmMultiSortType
{

    /**
     * 最后跟进时间，升序
     */
    @ProtoEnum(value = 14)
    CUSTM_FOLLOW_ASC,

    /**
     * 最后跟进时间，降序
     */
    @ProtoEnum(value = 15)
    CUSTM_FOLLOW_DESC,

    /**
     * 创建时间，升序
     */
    @ProtoEnum(value = 0)
    CUSTM_CREATE_TIME_ASC,

    /**
     * 创建时间，降序
     */
    @ProtoEnum(value = 1)
    CUSTM_CREATE_TIME_DESC,

    /**
     * 修改时间，升序
     */
    @ProtoEnum(value = 2)
    CUSTM_MODIFY_TIME_ASC,

    /**
     * 修改时间，降序
     */
    @ProtoEnum(value = 3)
    CUSTM_MODIFY_TIME_DESC,

    /**
     * 外勤时间，升序
     */
    @ProtoEnum(value = 8)
    CUSTM_LFTIME_ASC,

    /**
     * 外勤时间，降序
     */
    @ProtoEnum(value = 9)
    CUSTM_LFTIME_DESC,

    /**
     * 所处位置，升序
     */
    @ProtoEnum(value = 10)
    CUSTM_LOCATION_DISTANCE_ASC,

    /**
     * 所处位置，降序
     */
    @ProtoEnum(value = 11)
    CUSTM_LOCATION_DISTANCE_DESC,

    /**
     * 计划放海时间，升序
     */
    @ProtoEnum(value = 12)
    CUSTM_PLAN_RECYCLE_TIME_ASC,

    /**
     * 计划放海时间，降序
     */
    @ProtoEnum(value = 13)
    CUSTM_PLAN_RECYCLE_TIME_DESC,

    /**
     * 转入公海时间，升序
     */
    @ProtoEnum(value = 20)
    CUSTM_ENTRY_PS_TIME_ASC,

    /**
     * 转入公海时间，降序
     */
    @ProtoEnum(value = 21)
    CUSTM_ENTRY_PS_TIME_DESC,

    /**
     * 首次跟进时间，升序
     */
    @ProtoEnum(value = 23)
    CUSTM_FIRST_FOLLOW_TIME_ASC,

    /**
     * 首次跟进时间，降序
     */
    @ProtoEnum(value = 24)
    CUSTM_FIRST_FOLLOW_TIME_DESC,

    /**
     * 首次外勤时间，升序
     */
    @ProtoEnum(value = 25)
    CUSTM_FIRST_LEGWORK_TIME_ASC,

    /**
     * 首次外勤时间，降序
     */
    @ProtoEnum(value = 26)
    CUSTM_FIRST_LEGWORK_TIME_DESC,

    /**
     * 最后电销时间，升序
     */
    @ProtoEnum(value = 27)
    CUSTM_LAST_CALL_TIME_ASC,

    /**
     * 最后电销时间，降序
     */
    @ProtoEnum(value = 28)
    CUSTM_LAST_CALL_TIME_DESC,

    /**
     * 最后电话时间，升序
     */
    @ProtoEnum(value = 29)
    CUSTM_LAST_CONNECT_TIME_ASC,

    /**
     * 最后电话时间，降序
     */
    @ProtoEnum(value = 30)
    CUSTM_LAST_CONNECT_TIME_DESC,

    /**
     * 最后成交时间，升序
     */
    @ProtoEnum(value = 31)
    CUSTM_LAST_TRANSACTION_TIME_ASC,

    /**
     * 最后成交时间，降序
     */
    @ProtoEnum(value = 32)
    CUSTM_LAST_TRANSACTION_TIME_DESC,

    /**
     * 获得时间，升序
     */
    @ProtoEnum(value = 16)
    CUSTM_OBTAIN_TIME_ASC,

    /**
     * 获得时间，降序
     */
    @ProtoEnum(value = 17)
    CUSTM_OBTAIN_TIME_DESC,


    /**
     * 转营销线索时间，升序
     */
    @ProtoEnum(value = 18)
    CUSTM_MARKETING_CLUE_CREATE_TIME_ASC,

    /**
     * 转营销线索时间，降序
     */
    @ProtoEnum(value = 19)
    CUSTM_MARKETING_CLUE_CREATE_TIME_DESC,



    /**
     * 预留给自定义字段用
     */
    @ProtoEnum(value = 4)
    CUSTM_SELF_PROP_ASC,

    /**
     * 预留给自定义字段用
     */
    @ProtoEnum(value = 5)
    CUSTM_SELF_PROP_DESC,

    /**
     * 出生日期（只按月折合后按中国语言排序），升序
     */
    @ProtoEnum(value = 6)
    CUSTM_CONTACT_BIRTH_ASC,

    /**
     * 出生日期（只按月折合后按中国语言排序），降序
     */
    @ProtoEnum(value = 7)
    CUSTM_CONTACT_BIRTH_DESC,

    /**
     * 外勤次数，降序。22
     */
    @ProtoEnum(value = 22)
    CUSTM_FOLLOW_LFLLOW_DESC,

    ;

    public static final int CUSTM_FOLLOW_ASC_VAL = 14;

    public static final int CUSTM_FOLLOW_DESC_VAL = 15;

    public static final int CUSTM_CREATE_TIME_ASC_VAL = 0;

    public static final int CUSTM_CREATE_TIME_DESC_VAL = 1;

    public static final int CUSTM_MODIFY_TIME_ASC_VAL = 2;

    public static final int CUSTM_MODIFY_TIME_DESC_VAL = 3;

    public static final int CUSTM_LFTIME_ASC_VAL = 8;

    public static final int CUSTM_LFTIME_DESC_VAL = 9;

    public static final int CUSTM_LOCATION_DISTANCE_ASC_VAL = 10;

    public static final int CUSTM_LOCATION_DISTANCE_DESC_VAL = 11;

    public static final int CUSTM_PLAN_RECYCLE_TIME_ASC_VAL = 12;

    public static final int CUSTM_PLAN_RECYCLE_TIME_DESC_VAL = 13;

    public static final int CUSTM_ENTRY_PS_TIME_ASC_VAL = 20;

    public static final int CUSTM_ENTRY_PS_TIME_DESC_VAL = 21;

    /**
     * From here the parity flips: ascending values 23, 25, 27, 29 and 31 are odd, while below 22
     * every ascending value is even, so the direction cannot be read from value & 1.
     */
    public static final int CUSTM_FIRST_FOLLOW_TIME_ASC_VAL = 23;

    public static final int CUSTM_FIRST_FOLLOW_TIME_DESC_VAL = 24;

    public static final int CUSTM_FIRST_LEGWORK_TIME_ASC_VAL = 25;

    public static final int CUSTM_FIRST_LEGWORK_TIME_DESC_VAL = 26;

    public static final int CUSTM_LAST_CALL_TIME_ASC_VAL = 27;

    public static final int CUSTM_LAST_CALL_TIME_DESC_VAL = 28;

    public static final int CUSTM_LAST_CONNECT_TIME_ASC_VAL = 29;

    public static final int CUSTM_LAST_CONNECT_TIME_DESC_VAL = 30;

    public static final int CUSTM_LAST_TRANSACTION_TIME_ASC_VAL = 31;

    public static final int CUSTM_LAST_TRANSACTION_TIME_DESC_VAL = 32;

    public static final int CUSTM_OBTAIN_TIME_ASC_VAL = 16;

    public static final int CUSTM_OBTAIN_TIME_DESC_VAL = 17;

    public static final int CUSTM_MARKETING_CLUE_CREATE_TIME_ASC_VAL = 18;

    public static final int CUSTM_MARKETING_CLUE_CREATE_TIME_DESC_VAL = 19;

    /**
     * Which custom field is sorted by is not part of this value.
     */
    public static final int CUSTM_SELF_PROP_ASC_VAL = 4;

    public static final int CUSTM_SELF_PROP_DESC_VAL = 5;

    public static final int CUSTM_CONTACT_BIRTH_ASC_VAL = 6;

    public static final int CUSTM_CONTACT_BIRTH_DESC_VAL = 7;

    /**
     * 22 has no ascending partner; the pairs after it start at 23.
     */
    public static final int CUSTM_FOLLOW_LFLLOW_DESC_VAL = 22;

}
