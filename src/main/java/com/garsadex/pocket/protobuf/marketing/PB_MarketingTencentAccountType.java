/*
 * Lists the ten Tencent account role types, numbered 1 to 10 in the order they are declared, and
 * mirrors each number in an int constant.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingTencentAccountType {

    /**
     * 1客户
     */
    @ProtoEnum(1)
    ACCOUNT_ROLE_TYPE_ADVERTISER,

    /**
     * 2代理商
     */
    @ProtoEnum(2)
    ACCOUNT_ROLE_TYPE_AGENCY,

    /**
     * 3T1（全代账户）
     */
    @ProtoEnum(3)
    ACCOUNT_ROLE_TYPE_T1,

    /**
     * 4BusinessManager
     */
    @ProtoEnum(4)
    ACCOUNT_ROLE_TYPE_BUSINESS_MANAGER,

    /**
     * 5数据纽带
     */
    @ProtoEnum(5)
    ACCOUNT_ROLE_TYPE_DATA_NEXUS,

    /**
     * 6组织账户（投放账户）
     */
    @ProtoEnum(6)
    ACCOUNT_ROLE_TYPE_ORGANIZATION_ADVERTISER_UNIT,

    /**
     * 7组织账户（运营账户-客户）
     */
    @ProtoEnum(7)
    ACCOUNT_ROLE_TYPE_ORGANIZATION_ADVERTISER_MDM,

    /**
     * 8组织账户（对公账户）
     */
    @ProtoEnum(8)
    ACCOUNT_ROLE_TYPE_ORGANIZATION_ADVERTISER_CORPORATION,

    /**
     * 9组织账户（代理商的投放账户）
     */
    @ProtoEnum(9)
    ACCOUNT_ROLE_TYPE_ORGANIZATION_AGENCY_UNIT,

    /**
     * 10组织账户（运营账户-代理商）
     */
    @ProtoEnum(10)
    ACCOUNT_ROLE_TYPE_ORGANIZATION_AGENCY_MDM,

    ;

    public static final int ACCOUNT_ROLE_TYPE_ADVERTISER_VAL = 1;

    public static final int ACCOUNT_ROLE_TYPE_AGENCY_VAL = 2;

    public static final int ACCOUNT_ROLE_TYPE_T1_VAL = 3;

    public static final int ACCOUNT_ROLE_TYPE_BUSINESS_MANAGER_VAL = 4;

    public static final int ACCOUNT_ROLE_TYPE_DATA_NEXUS_VAL = 5;

    public static final int ACCOUNT_ROLE_TYPE_ORGANIZATION_ADVERTISER_UNIT_VAL = 6;

    public static final int ACCOUNT_ROLE_TYPE_ORGANIZATION_ADVERTISER_MDM_VAL = 7;

    public static final int ACCOUNT_ROLE_TYPE_ORGANIZATION_ADVERTISER_CORPORATION_VAL = 8;

    public static final int ACCOUNT_ROLE_TYPE_ORGANIZATION_AGENCY_UNIT_VAL = 9;

    public static final int ACCOUNT_ROLE_TYPE_ORGANIZATION_AGENCY_MDM_VAL = 10;

}
