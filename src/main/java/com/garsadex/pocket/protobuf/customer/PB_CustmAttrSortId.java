/*
 * Wire enum whose numbers start at 1 and jump to two large values, with int constants repeating
 * them.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmAttrSortId {
    /**
     * No constant is numbered 0; keep each _VAL constant equal to its annotation.
     */
    @ProtoEnum(1)
    CAS_FIRST,
    @ProtoEnum(2)
    CAS_SECOND,
    @ProtoEnum(500000000)
    CAS_MIDDLE,
    @ProtoEnum(999999999)
    CAS_LAST;

    public static final int CAS_FIRST_VAL = 1;
    public static final int CAS_SECOND_VAL = 2;
    public static final int CAS_MIDDLE_VAL = 500000000;
    public static final int CAS_LAST_VAL = 999999999;
}
