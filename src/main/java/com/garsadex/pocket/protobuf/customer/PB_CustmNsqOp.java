/*
 * Wire enum of customer operations, name change, status restore and status delete, numbered 1 to 3
 * with matching int constants; 0 is not a member.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmNsqOp
{

    /**
     * 变更客户名称。包括批量导入场景下判定为重名的情况
     */
    @ProtoEnum(value = 1)
    CUSTM_NAME_CHANGE,

    /**
     * 客户状态恢复
     */
    @ProtoEnum(value = 2)
    CUSTM_STATUS_RESTORE,

    /**
     * 客户状态删除
     */
    @ProtoEnum(value = 3)
    CUSTM_STATUS_DELETE,

    ;

    public static final int CUSTM_NAME_CHANGE_VAL = 1;

    public static final int CUSTM_STATUS_RESTORE_VAL = 2;

    public static final int CUSTM_STATUS_DELETE_VAL = 3;

}
