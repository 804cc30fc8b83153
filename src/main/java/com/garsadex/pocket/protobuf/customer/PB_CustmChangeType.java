/*
 * Wire enum with three constants numbered 0 to 2 and matching int constants.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmChangeType {
    @ProtoEnum(0)
    CCT_ADD,
    @ProtoEnum(1)
    CCT_MOD,
    @ProtoEnum(2)
    CCT_DEL;

    public static final int CCT_ADD_VAL = 0;
    public static final int CCT_MOD_VAL = 1;
    public static final int CCT_DEL_VAL = 2;
}
