/*
 * Wire message holding a single string field under tag 1; the field may be null.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingVoiceCallInvitationPush extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String invitation_message;        // 推送到密信的参数
}
