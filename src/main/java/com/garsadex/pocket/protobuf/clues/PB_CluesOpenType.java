/*
 * Wire enum with four constants numbered 0 to 3, plus int constants that repeat those numbers.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.ProtoEnum;

public enum PB_CluesOpenType {
    @ProtoEnum(0)
    OPEN_ACCOUNT,
    @ProtoEnum(1)
    UPGRADE_MEAL,
    @ProtoEnum(2)
    UPGRADE_TIME,
    @ProtoEnum(3)
    UPGRADE_NUM;

    public static final int OPEN_ACCOUNT_VAL = 0;
    public static final int UPGRADE_MEAL_VAL = 1;
    public static final int UPGRADE_TIME_VAL = 2;
    public static final int UPGRADE_NUM_VAL = 3;
}
