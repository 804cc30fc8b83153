/*
 * Wire enum tagged -1 through 2, each tag repeated by a *_VAL constant; the negative tag -1 is
 * encoded by protobuf as a ten-byte varint.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmTimerRuleType {
	@ProtoEnum(-1) PS_NONE_MIN,
	@ProtoEnum(0) PS_NONE_FOLLOW,			// 原来的提醒
	@ProtoEnum(1) PS_NONE_DEAL,		// 成交量提醒
	@ProtoEnum(2) PS_NONE_MAX
	;
	
	public static final int PS_NONE_MIN_VAL = -1;
	public static final int PS_NONE_FOLLOW_VAL = 0;
	public static final int PS_NONE_DEAL_VAL = 1;
	public static final int PS_NONE_MAX_VAL = 2;
}
