/*
 * Wire enum telling whether customers are one's own, 0, or others', 1, with matching int
 * constants.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmOwner
{

    /**
     * 自己的
     */
    @ProtoEnum(value = 0)
    CUSTM_SELF,

    /**
     * 别人的
     */
    @ProtoEnum(value = 1)
    CUSTM_OTHERS,

    ;

    public static final int CUSTM_SELF_VAL = 0;

    public static final int CUSTM_OTHERS_VAL = 1;

}
