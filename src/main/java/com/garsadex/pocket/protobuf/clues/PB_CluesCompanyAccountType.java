/*
 * Company account type enum that, unlike the account enums, starts at 0; each _VAL constant
 * matches its @ProtoEnum number.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.ProtoEnum;

public enum PB_CluesCompanyAccountType {
    @ProtoEnum(0) CCA_MULTI,
    @ProtoEnum(1) CCA_SINGLE,
    @ProtoEnum(2) CCA_PACKAGE;

    public static final int CCA_MULTI_VAL = 0;
    public static final int CCA_PACKAGE_VAL = 2;
    public static final int CCA_SINGLE_VAL = 1;
}
