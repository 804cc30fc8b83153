/*
 * Wire enum of the modules whose follow-up information needs handling, with matching int
 * constants; no member uses 0.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

/**
 * 需要处理跟进信息的模块
 */
public enum PB_CustmNotifyModule
{

    /**
     * Declared first but sent as 4, so ordinal() does not match the wire value.
     */
    @ProtoEnum(value = 4)
    CNM_CUSTALK,

    /**
     * 外勤
     */
    @ProtoEnum(value = 1)
    CNM_LEGWORK,

    /**
     * 商机
     */
    @ProtoEnum(value = 2)
    CNM_SALESCHANCE,

    /**
     * 订单
     */
    @ProtoEnum(value = 3)
    CNM_ORDER,

    ;

    public static final int CNM_CUSTALK_VAL = 4;

    public static final int CNM_LEGWORK_VAL = 1;

    public static final int CNM_SALESCHANCE_VAL = 2;

    public static final int CNM_ORDER_VAL = 3;

}
