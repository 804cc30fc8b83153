/*
 * How manual assignment lists clues: PART (1) lists some of them and UNION (2) lists all. The
 * *_VAL constants mirror these codes.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 手动分配罗列线索方式
 */
public enum PB_MarketingManualFollowType{
	
	PART(1),	// 罗列部分线索
	
	UNION(2),	// 罗列全部线索
	
	;
	
	private final int value;
	
	private PB_MarketingManualFollowType(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	public static final int PART_VAL = 1;
	public static final int UNION_VAL = 2;
}
