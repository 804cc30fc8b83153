/*
 * Wire enum of customer RPC types with matching int constants; values are 1, 2 and 4, and neither
 * 0 nor 3 is a member.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmRpcType
{

    /**
     * 触发带更新世界树时间的动作。
     */
    @ProtoEnum(value = 1)
    CUSTM_UPDATE_TIME,

    /**
     * 最后跟进时间。
     */
    @ProtoEnum(value = 2)
    CUSTM_LAST_LFTIME,

    /**
     * 客户重名导致的批量修改名称操作。
     */
    @ProtoEnum(value = 4)
    CUSTM_CUSTM_NAME,

    ;

    public static final int CUSTM_UPDATE_TIME_VAL = 1;

    public static final int CUSTM_LAST_LFTIME_VAL = 2;

    public static final int CUSTM_CUSTM_NAME_VAL = 4;

}
