/*
 * Request that configures the new-clue reminder, sending the whole reminder setting as a nested
 * message.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 配置新线索提醒
 */
public final class PB_MarketingSetNewClueReminderReq extends Message {
	
	public PB_MarketingSetNewClueReminderReq(){
	}
	
	@ProtoField(tag = 1)
	public PB_MarketingNewClueReminder reminder;

}
