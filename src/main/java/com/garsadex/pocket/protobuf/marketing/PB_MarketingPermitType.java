/*
 * Permission kinds used by the permission request messages: ASSIGN_CLUE (1) to assign clues and
 * LOOK_ANALYSIS (2) to view data.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 权限类型
 */
public enum PB_MarketingPermitType{
	
	ASSIGN_CLUE(1),	// 分配线索
	
	LOOK_ANALYSIS(2),	// 查看数据
	
	;
	
	private final int value;
	
	private PB_MarketingPermitType(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	public static final int ASSIGN_CLUE_VAL = 1;
	public static final int LOOK_ANALYSIS_VAL = 2;
}
