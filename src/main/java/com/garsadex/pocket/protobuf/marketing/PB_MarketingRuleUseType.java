/*
 * Ways auto-assignment chooses a follower: RUT_LEVEL (1) by job level and RUT_INTENTION (2) by
 * intention degree.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 自动分配跟进人配置
 */
public enum PB_MarketingRuleUseType{
	
	RUT_LEVEL(1),	// 按职级分配
	
	RUT_INTENTION(2),	// 按意向度分配
	
	;
	
	private final int value;
	
	private PB_MarketingRuleUseType(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	public static final int RUT_LEVEL_VAL = 1;
	public static final int RUT_INTENTION_VAL = 2;
}
