/*
 * Reminder mode for new clues: IMMEDIATELY (1) for real-time reminders and TIMING (2) for
 * scheduled ones. The codes are repeated in the *_VAL constants.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 新线索提醒方式
 */
public enum PB_MarketingNewClueReminderType{
	
	IMMEDIATELY(1),	// 实时
	
	TIMING(2),	// 定时
	
	;
	
	private final int value;
	
	private PB_MarketingNewClueReminderType(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	public static final int IMMEDIATELY_VAL = 1;
	public static final int TIMING_VAL = 2;
}
