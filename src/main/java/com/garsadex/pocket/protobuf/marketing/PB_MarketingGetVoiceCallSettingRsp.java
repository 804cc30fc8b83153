/*
 * Wire protobuf message that returns an int32 result, an errmsg string and one embedded
 * PB_MarketingVoiceCallSetting, each null when absent.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetVoiceCallSettingRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;
    @ProtoField(tag = 3)
    public PB_MarketingVoiceCallSetting setting;
}
