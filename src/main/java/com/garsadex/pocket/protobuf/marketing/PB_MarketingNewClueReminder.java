/*
 * New-clue reminder setting made of an on/off flag, a reminder type and a timing interval.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 新线索提醒
 */
public final class PB_MarketingNewClueReminder extends Message {
	
	public PB_MarketingNewClueReminder(){
	}
	
	/**
	 * Tags begin at 3. Keep them unchanged, since they identify the fields on the wire.
	 */
	@ProtoField(tag = 3, type = Datatype.BOOL)
	public Boolean open;
	
	@ProtoField(tag = 4, type = Datatype.ENUM)
	public PB_MarketingNewClueReminderType type;
	
	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer timing_interval;

}
