/*
 * Two-value enum encoded as 1 and 2, with matching int constants HAVE_LANDLINE_VAL and
 * NONE_LANDLINE_VAL for raw comparisons.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingClueFilterLandline {
    @ProtoEnum(1)
    HAVE_LANDLINE,
    @ProtoEnum(2)
    NONE_LANDLINE;

    public static final int HAVE_LANDLINE_VAL = 1;//有座机

    public static final int NONE_LANDLINE_VAL = 2;//无座机
}
