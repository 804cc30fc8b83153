/*
 * Call-record filter for the clue list. The choices are all, recording present, transcript
 * present, both present, or empty, coded 1 to 5.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 线索列表通话记录筛选枚举
 */
public enum PB_MarketingHasCallRecord{
	
	HCR_ALL(1),	// 全部
	
	HCR_VOICE_NOT_BLANK(2),	// 录音非空
	
	HCR_TEXT_NOT_BLANK(3),	// 通话转文字非空
	
	HCR_VOICE_AND_TEXT_NOT_BLANK(4),	// 录音和通话转文字都非空
	
	HCR_BLANK(5),	// 空
	
	;
	
	/**
	 * Numeric code sent on the wire and returned by getValue(). Each constant's *_VAL copy below
	 * must hold the same number; for example, HCR_BLANK is 5 in both places.
	 */
	private final int value;
	
	private PB_MarketingHasCallRecord(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	/**
	 * Compile-time copies of the codes, usable as switch case labels where a getValue() call is
	 * not allowed.
	 */
	public static final int HCR_ALL_VAL = 1;
	public static final int HCR_VOICE_NOT_BLANK_VAL = 2;
	public static final int HCR_TEXT_NOT_BLANK_VAL = 3;
	public static final int HCR_VOICE_AND_TEXT_NOT_BLANK_VAL = 4;
	public static final int HCR_BLANK_VAL = 5;
}
