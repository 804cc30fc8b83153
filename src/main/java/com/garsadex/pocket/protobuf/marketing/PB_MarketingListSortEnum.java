/*
 * Sort orders for the clue list: recent interaction is 0, most interactions is 1, highest
 * intention is 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 线索列表排序规则枚举
 */
public enum PB_MarketingListSortEnum{
	
	RECENT_INTERACTION(0),	// 最近互动
	
	MAXIMUM_NUMBER_OF_INTERACTIONS(1),	// 最多互动次数
	
	HIGHEST_INTENTION(2),	// 最高意向度
	
	;
	
	/**
	 * Unlike the filter enums, codes here start at 0. A new value would follow at 3, with a
	 * matching *_VAL constant added below.
	 */
	private final int value;
	
	private PB_MarketingListSortEnum(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	public static final int RECENT_INTERACTION_VAL = 0;
	public static final int MAXIMUM_NUMBER_OF_INTERACTIONS_VAL = 1;
	public static final int HIGHEST_INTENTION_VAL = 2;
}
