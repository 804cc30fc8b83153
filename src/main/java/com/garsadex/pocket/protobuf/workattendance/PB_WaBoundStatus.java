package com.garsadex.pocket.protobuf.workattendance;

import com.squareup.wire.ProtoEnum;

/**
 * 考勤设备绑定状态
 */
public enum PB_WaBoundStatus {
	/** 未绑定 */
	@ProtoEnum(0)
	WA_BOUND_STATUS_DISABLE,
	/** 已绑定 */
	@ProtoEnum(1)
	WA_BOUND_STATUS_ENABLE;

	public static final int WA_BOUND_STATUS_DISABLE_VAL = 0;
	public static final int WA_BOUND_STATUS_ENABLE_VAL = 1;
}
