/*
 * Two login types numbered 0 and 1, with matching int constants for plain-integer comparisons.
 */
package com.garsadex.pocket.protobuf.tdc;

import com.squareup.wire.ProtoEnum;

public enum PB_TdcLoginType {
	@ProtoEnum(0) TLT_WEB, @ProtoEnum(1) TLT_WEB_CONTRAL;

	public static final int TLT_WEB_VAL = 0;

	public static final int TLT_WEB_CONTRAL_VAL = 1;
}
