package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.ProtoEnum;

/**
 * 权限模块
 */
public enum PB_PmtModule {
    /** 客户 */
    @ProtoEnum(1)
    PMT_MODULE_CUSTOMER,
    /** 外勤 */
    @ProtoEnum(2)
    PMT_MODULE_LEGWORK,
    /** 电话统计 */
    @ProtoEnum(3)
    PMT_MODULE_CALLSTAT,
    /** 工作报告 */
    @ProtoEnum(4)
    PMT_MODULE_WORKREPORT;

    public static final int PMT_MODULE_CUSTOMER_VAL = 1;
    public static final int PMT_MODULE_LEGWORK_VAL = 2;
    public static final int PMT_MODULE_CALLSTAT_VAL = 3;
    public static final int PMT_MODULE_WORKREPORT_VAL = 4;
}
