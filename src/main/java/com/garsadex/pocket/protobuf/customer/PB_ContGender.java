/*
 * Wire enum with three constants numbered 0 to 2 and int constants repeating those numbers.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_ContGender {
    @ProtoEnum(0)
    CG_UNKNOWN,
    @ProtoEnum(1)
    CG_MALE,
    @ProtoEnum(2)
    CG_FEMALE;

    public static final int CG_UNKNOWN_VAL = 0;
    public static final int CG_MALE_VAL = 1;
    public static final int CG_FEMALE_VAL = 2;
}
