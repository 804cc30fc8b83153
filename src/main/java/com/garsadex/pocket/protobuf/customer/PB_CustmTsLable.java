/*
 * Wire enum tagged 1 to 3 with no zero value; ordinal() is one less than each tag, so convert
 * through the *_VAL constants.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmTsLable {
	@ProtoEnum(1) CUSTM_NO_TS,				// 未认领
	@ProtoEnum(2) CUSTM_ONE_TS,				// 1个新工作圈
	@ProtoEnum(3) CUSTM_MULTI_TS;				// 超过1个新工作圈

	public static final int CUSTM_NO_TS_VAL = 1;
	public static final int CUSTM_ONE_TS_VAL = 2;
	public static final int CUSTM_MULTI_TS_VAL = 3;
}
