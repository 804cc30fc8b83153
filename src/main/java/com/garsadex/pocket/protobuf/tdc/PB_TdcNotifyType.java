/*
 * Two notify types, timeout 0 and login 1, also exposed as int constants.
 */
package com.garsadex.pocket.protobuf.tdc;

import com.squareup.wire.ProtoEnum;

public enum PB_TdcNotifyType {
	@ProtoEnum(0) TNT_TIMEOUT, @ProtoEnum(1) TNT_LOGIN;

	public static final int TNT_TIMEOUT_VAL = 0;

	public static final int TNT_LOGIN_VAL = 1;
}
