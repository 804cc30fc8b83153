/*
 * Landline filter for the clue list with three codes: 1 all, 2 not blank, 3 blank. The *_VAL
 * constants repeat these codes for use as switch labels.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 线索列表座机筛选枚举
 */
public enum PB_MarketingHasLandline{
	
	HL_ALL(1),	// 全部
	
	HL_NOT_BLANK(2),	// 非空
	
	HL_BLANK(3),	// 空
	
	;
	
	private final int value;
	
	private PB_MarketingHasLandline(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	public static final int HL_ALL_VAL = 1;
	public static final int HL_NOT_BLANK_VAL = 2;
	public static final int HL_BLANK_VAL = 3;
}
