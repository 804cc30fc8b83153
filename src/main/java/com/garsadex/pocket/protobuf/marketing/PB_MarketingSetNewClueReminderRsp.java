/*
 * Reply to the reminder setup. It carries only a result code.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 配置新线索提醒
 */
public final class PB_MarketingSetNewClueReminderRsp extends Message {
	
	public PB_MarketingSetNewClueReminderRsp(){
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

}
