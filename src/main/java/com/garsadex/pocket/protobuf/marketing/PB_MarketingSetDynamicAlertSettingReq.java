/*
 * Request that changes the dynamic alert setting. It carries an integer ctrl code and the setting
 * itself as a nested message.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 修改动态提醒
 */
public final class PB_MarketingSetDynamicAlertSettingReq extends Message {
	
	public PB_MarketingSetDynamicAlertSettingReq(){
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer ctrl;

	@ProtoField(tag = 2)
	public PB_MarketingDynamicAlertSetting dynamic_alert_setting;
}
