/*
 * Push message for the new-order notification. It carries a single status code as a plain integer.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 云销宝来单通知推送
 */
public final class PB_MarketingNotifyPush extends Message {
    public PB_MarketingNotifyPush() {
    }

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer status;

}
