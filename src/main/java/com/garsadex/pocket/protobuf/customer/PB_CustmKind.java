/*
 * Wire enum for a normal customer (0) or one in the public sea (1), with matching int constants.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmKind
{
    
    @ProtoEnum(0)
    CUSTM_NORMAL,
    /** 公海 */
    @ProtoEnum(1)
    CUSTM_PUBLICSEA;
    
    public static final int CUSTM_NORMAL_VAL = 0;
    
    public static final int CUSTM_PUBLICSEA_VAL = 1;
    
}
