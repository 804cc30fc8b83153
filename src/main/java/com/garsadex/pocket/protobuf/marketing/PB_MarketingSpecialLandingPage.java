/*
 * Single special landing page kind, carried on the wire as 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingSpecialLandingPage {

    @ProtoEnum(2)
    SLP_OTHER,

    ;

    public static final int SLP_OTHER_VAL = 2;

}
