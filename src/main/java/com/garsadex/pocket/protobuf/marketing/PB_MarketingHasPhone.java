/*
 * Mobile phone filter for the clue list: HP_ALL is 1, HP_NOT_BLANK is 2, HP_BLANK is 3. Each *_VAL
 * constant must equal its enum's getValue().
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 线索列表手机筛选枚举
 */
public enum PB_MarketingHasPhone{
	
	HP_ALL(1),	// 全部
	
	HP_NOT_BLANK(2),	// 非空
	
	HP_BLANK(3),	// 空
	
	;
	
	private final int value;
	
	private PB_MarketingHasPhone(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	public static final int HP_ALL_VAL = 1;
	public static final int HP_NOT_BLANK_VAL = 2;
	public static final int HP_BLANK_VAL = 3;
}
