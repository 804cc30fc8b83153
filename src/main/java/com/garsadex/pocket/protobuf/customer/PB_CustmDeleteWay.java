/*
 * Wire enum of the two customer deletion modes, numbered 0 and 1.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

/**
 * 客户删除方式
 */
public enum PB_CustmDeleteWay {
	// 有权限的人即可删除客户
	@ProtoEnum(0)
	PERSON_CAN_DELETE,
	// 必须经过审批
	@ProtoEnum(1)
	NEED_APPROVAL;
	/**
	 * The _VAL constants are declared in reverse order but must equal the ProtoEnum numbers above.
	 */
	public static final int NEED_APPROVAL_VAL = 1;
	public static final int PERSON_CAN_DELETE_VAL = 0;
}
