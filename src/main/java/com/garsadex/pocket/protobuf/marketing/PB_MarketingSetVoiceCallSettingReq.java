/*
 * Request that wraps a single voice-call setting message under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingSetVoiceCallSettingReq extends Message {

    @ProtoField(tag = 1)
    public PB_MarketingVoiceCallSetting setting;

}
