/*
 * Wire enum with two constants, 0 and 1, and matching int constants.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmAllocLable {
    @ProtoEnum(0)
    CUSTM_NO_FOLLOWER,
    @ProtoEnum(1)
    CUSTM_FOLLOWER;

    public static final int CUSTM_NO_FOLLOWER_VAL = 0;
    public static final int CUSTM_FOLLOWER_VAL = 1;
}
