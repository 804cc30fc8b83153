/*
 * Order notification states: OPEN_PUSH (1) starts notifications and CLOSE_PUSH (2) stops them.
 * getValue() and the *_VAL constants give the same codes.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 来单通知状态枚举
 */
public enum PB_MarketingNotifyStatusEnum{

    OPEN_PUSH(1),    // 开启通知
    CLOSE_PUSH(2),    // 停止通知
    ;

    private final int value;

    private PB_MarketingNotifyStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static final int OPEN_PUSH_VAL = 1;
    public static final int CLOSE_PUSH_VAL = 2;
}
