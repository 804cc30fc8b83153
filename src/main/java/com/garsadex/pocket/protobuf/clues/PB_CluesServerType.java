/*
 * Wire enum with four constants numbered 0 to 3 and matching int constants.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.ProtoEnum;

public enum PB_CluesServerType {
    @ProtoEnum(0)
    LIZI,
    @ProtoEnum(1)
    LIXIAO,
    @ProtoEnum(2)
    QIKE,
    @ProtoEnum(3)
    KQJ;

    /**
     * These values are what the ENUM fields of other messages send on the wire, so each must match
     * its annotation.
     */
    public static final int LIZI_VAL = 0;
    public static final int LIXIAO_VAL = 1;
    public static final int QIKE_VAL = 2;
    public static final int KQJ_VAL = 3;
}
