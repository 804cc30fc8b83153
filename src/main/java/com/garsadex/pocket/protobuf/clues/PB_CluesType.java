/*
 * Wire enum with two constants, 0 and 1, and matching int constants.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.ProtoEnum;

public enum PB_CluesType {
    @ProtoEnum(0)
    PCT_COMPANY,
    @ProtoEnum(1)
    PCT_SHOP;

    public static final int PCT_COMPANY_VAL = 0;
    public static final int PCT_SHOP_VAL = 1;
}
