/*
 * Wire enum of five entries numbered 0 to 4; each _VAL constant repeats one of those numbers.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

/**
 * 是否生效
 */
public enum PB_CustmMarketingClueExtendEffectiveFrom
{
    
    @ProtoEnum(0) F_NONE, @ProtoEnum(1) F_LABEL, @ProtoEnum(2) F_FOLLOW_LEVEL, @ProtoEnum(3) F_NEW_SALESCHANCE, @ProtoEnum(4) F_NEW_ORDER;
    
    public static final int F_NONE_VAL = 0;
    
    public static final int F_LABEL_VAL = 1;
    
    public static final int F_FOLLOW_LEVEL_VAL = 2;
    
    public static final int F_NEW_SALESCHANCE_VAL = 3;
    
    public static final int F_NEW_ORDER_VAL = 4;
    
}
