/*
 * Two-state switch encoded as 1 and 2, with *_VAL int constants that repeat those numbers.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MoaCardManagerSwitch {
    @ProtoEnum(1) MOA_CARD_SWITCH_OPEN, //打开
    @ProtoEnum(2) MOA_CARD_SWITCH_CLOSE;//关闭

    public static final int MOA_CARD_SWITCH_OPEN_VAL = 1;
    public static final int MOA_CARD_SWITCH_CLOSE_VAL = 2;
}
