/*
 * Wire protobuf enum of three values tagged 0 to 2, each mirrored by a *_VAL int constant with the
 * same number.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmSimilarType {
	@ProtoEnum(0) CST_NONE,
	@ProtoEnum(1) CST_FOLLOWER,
	@ProtoEnum(2) CST_PERMIT;
	
	public static final int CST_NONE_VAL = 0;
	public static final int CST_FOLLOWER_VAL = 1;
	public static final int CST_PERMIT_VAL = 2;
}
