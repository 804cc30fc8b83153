/*
 * Wire enum choosing where a distribution sends clues, numbered 1 and 2; the int constants mirror
 * those numbers.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingDistributeType {

    @ProtoEnum(1)
    TO_FOLLOWERS,//分配给粉丝

    @ProtoEnum(2)
    TO_PUBSEA;//分配给公海

    public static final int TO_FOLLOWERS_VAL = 1;
    public static final int TO_PUBSEA_VAL = 2;

}
