/*
 * Wire enum with three entries numbered 0 to 2; each _VAL constant repeats an entry's wire number
 * for use in int-typed fields.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmFollowLable
{
    @ProtoEnum(0)
    CUSTM_FNONE,
    @ProtoEnum(1)
    CUSTM_FONECE,
    @ProtoEnum(2)
    CUSTM_FMULTI;
    
    public static final int CUSTM_FNONE_VAL = 0;
    
    public static final int CUSTM_FONECE_VAL = 1;
    
    public static final int CUSTM_FMULTI_VAL = 2;
    
}
