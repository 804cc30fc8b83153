/*
 * Wire enum for how a follower is assigned: chosen by the user, by rotation on import, or merged
 * on import; the _VAL constants repeat wire numbers 0, 1 and 2.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmFollowerAllotWay
{
    /** 用户指定负责人 */
    @ProtoEnum(0)
    AW_NONE,
    /** 导入轮询分配负责人 */
    @ProtoEnum(1)
    AW_ROTATION,
    /** 导入合并分配负责人 */
    @ProtoEnum(2)
    AW_UNION;
    
    public static final int AW_NONE_VAL = 0;
    
    public static final int AW_ROTATION_VAL = 1;
    
    public static final int AW_UNION_VAL = 2;
    
}
