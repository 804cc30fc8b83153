/*
 * Wire enum for single versus repeated follow-up; each int constant equals its entry's wire value.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

/**
 * 能否多次跟进
 */
public enum PB_CustmFollowCnt
{
    
    @ProtoEnum(0)
    CUSTM_ONLY_ONE,
    /** 可多次跟进 */
    @ProtoEnum(1)
    CUSTM_MULTI;
    
    public static final int CUSTM_ONLY_ONE_VAL = 0;
    
    public static final int CUSTM_MULTI_VAL = 1;
    
}
