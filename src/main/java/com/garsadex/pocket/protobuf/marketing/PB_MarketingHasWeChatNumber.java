/*
 * Filter for the clue list on whether a chat account number is set: all, not blank or blank, coded
 * 1 to 3. The *_VAL constants hold the matching codes.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 线索列表微信号码筛选枚举
 */
public enum PB_MarketingHasWeChatNumber{
	
	HWCN_ALL(1),	// 全部
	
	HWCN_NOT_BLANK(2),	// 非空
	
	HWCN_BLANK(3),	// 空
	
	;
	
	private final int value;
	
	private PB_MarketingHasWeChatNumber(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	public static final int HWCN_ALL_VAL = 1;
	public static final int HWCN_NOT_BLANK_VAL = 2;
	public static final int HWCN_BLANK_VAL = 3;
}
