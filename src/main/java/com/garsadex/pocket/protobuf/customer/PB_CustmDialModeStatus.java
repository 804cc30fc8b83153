package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

/**
 * 客户拨打状态
 */
public enum PB_CustmDialModeStatus {
    /** 不限 */
    @ProtoEnum(0)
    CDMS_NONE,
    /** 未拨打 */
    @ProtoEnum(1)
    CDMS_NOT_CALLED,
    /** 已拨打未接通 */
    @ProtoEnum(2)
    CDMS_NOT_CONNECTED,
    /** 已接通 */
    @ProtoEnum(3)
    CDMS_CONNECTED;

    public static final int CDMS_NONE_VAL = 0;
    public static final int CDMS_NOT_CALLED_VAL = 1;
    public static final int CDMS_NOT_CONNECTED_VAL = 2;
    public static final int CDMS_CONNECTED_VAL = 3;
}
