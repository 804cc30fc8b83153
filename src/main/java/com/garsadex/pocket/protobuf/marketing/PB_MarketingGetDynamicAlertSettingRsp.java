/*
 * Reply to the empty get-alert-setting request, carrying a result code, error text and the whole
 * PB_MarketingDynamicAlertSetting message.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetDynamicAlertSettingRsp extends Message {
    @ProtoField(tag = 1,type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2,type = Datatype.STRING)
    public String errmsg;

    @ProtoField(tag = 3)
    public PB_MarketingDynamicAlertSetting dynamic_alert_setting;
}
