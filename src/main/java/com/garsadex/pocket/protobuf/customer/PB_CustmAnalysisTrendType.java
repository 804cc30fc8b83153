/*
 * Wire enum with two constants, 0 and 1, and matching int constants.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmAnalysisTrendType {
    @ProtoEnum(0)
    CAT_CUSTM,
    @ProtoEnum(1)
    CAT_ORDER;

    public static final int CAT_CUSTM_VAL = 0;
    public static final int CAT_ORDER_VAL = 1;
}
