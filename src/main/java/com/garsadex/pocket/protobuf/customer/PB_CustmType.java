/*
 * Wire enum of customer categories tagged 0 to 7 in declaration order, so ordinal and tag
 * coincide, with matching *_VAL constants.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

//CT_NEW - 新客户
//CT_POTENTIAL - 潜在客户
//CT_DONE - 有交易
//CT_IMPORTENT - 重要客户
//CT_VIP - vip
//CT_LOST - 流失客户

public enum PB_CustmType {
	/**
	 * CT_NONE at 0 and CT_LONG at 7 have no line in the list above; only the six values between
	 * them are described there.
	 */
	@ProtoEnum(0) CT_NONE,
	@ProtoEnum(1) CT_NEW,
	@ProtoEnum(2) CT_POTENTIAL,
	@ProtoEnum(3) CT_DONE,
	@ProtoEnum(4) CT_IMPORTENT,
	@ProtoEnum(5) CT_VIP,
	@ProtoEnum(6) CT_LOST,
	@ProtoEnum(7) CT_LONG;
	
	public static final int CT_NONE_VAL = 0;
	public static final int CT_NEW_VAL = 1;
	public static final int CT_POTENTIAL_VAL = 2;
	public static final int CT_DONE_VAL = 3;
	public static final int CT_IMPORTENT_VAL = 4;
	public static final int CT_VIP_VAL = 5;
	public static final int CT_LOST_VAL = 6;
	public static final int CT_LONG_VAL = 7;
}
