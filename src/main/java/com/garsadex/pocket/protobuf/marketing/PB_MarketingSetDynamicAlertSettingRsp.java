/*
 * Reply to the alert setting change, with a result code and error message text.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 修改动态提醒
 */
public final class PB_MarketingSetDynamicAlertSettingRsp extends Message {
	
	public PB_MarketingSetDynamicAlertSettingRsp(){
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

}
