/*
 * Wire enum for adding (0) or deleting (1) a follower; PB_CustmFollowerRecord.fctype carries it.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

/**
 * 添加/删除跟进人
 */
public enum PB_CustmFollowerChangeType
{
    
    @ProtoEnum(0)
    CFCT_ADD,
    @ProtoEnum(1)
    CFCT_DEL;
    
    public static final int CFCT_ADD_VAL = 0;
    
    public static final int CFCT_DEL_VAL = 1;
    
}
