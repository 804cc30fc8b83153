/*
 * Holds two nullable voice-call settings. Tag 1 is unsigned on the wire but is stored in a signed
 * Integer, so 4294967295 reads back as -1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingVoiceCallSetting extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public Integer visitDuration;        // 访客端呼叫时长

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer with_reply;           // 访客回复 PB_MarketingVoiceCallVisitorReplyMessage

}
