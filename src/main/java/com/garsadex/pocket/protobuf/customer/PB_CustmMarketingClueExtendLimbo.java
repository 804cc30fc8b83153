/*
 * Wire enum choosing between moving to the public sea (0) and keeping the customer with the
 * responsible person (1).
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmMarketingClueExtendLimbo
{
    
    /** 放入公海 */
    @ProtoEnum(0)
    L_INTO,
    /**
     * 保留在负责人名下
     */
    @ProtoEnum(1)
    L_INTERIM;
    
    public static final int L_INTO_VAL = 0;
    
    public static final int L_INTERIM_VAL = 1;
    
}
