/*
 * Wire enum picking search priority, followed department first, 1, or customer privilege first, 2;
 * 0 is not a member.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmSearchPriority
{

    /**
     * 跟进部门优先
     */
    @ProtoEnum(value = 1)
    CSP_FOLLOWED_FIRST,

    /**
     * 客户权限优先
     */
    @ProtoEnum(value = 2)
    CSP_PRIVILEGE_FIRST,

    ;

    public static final int CSP_FOLLOWED_FIRST_VAL = 1;

    public static final int CSP_PRIVILEGE_FIRST_VAL = 2;

}
