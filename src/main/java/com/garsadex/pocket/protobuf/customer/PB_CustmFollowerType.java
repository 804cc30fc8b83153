/*
 * Wire enum with FOLLOW_SERVENT at 0 and FOLLOW_MASTER, the responsible person, at 1; the
 * constants mirror both values.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmFollowerType
{
    
    @ProtoEnum(0)
    FOLLOW_SERVENT,
    /** 负责人 */
    @ProtoEnum(1)
    FOLLOW_MASTER;
    
    public static final int FOLLOW_SERVENT_VAL = 0;
    
    public static final int FOLLOW_MASTER_VAL = 1;
    
}
