/*
 * Maps three recycle targets to wire numbers 1 to 3, which the int constants below repeat.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmMarketingRecycleType {
	@ProtoEnum(value = 1)
	RC_TO_NEXT_FOLLOWER,
	@ProtoEnum(value = 2)
	RC_TO_SPECIFIC_FOLLOWER,
	@ProtoEnum(value = 3)
	RC_TO_PUBSEA;

	/**
	 * Java ordinals start at 0 but the wire values start at 1, so RC_TO_NEXT_FOLLOWER has ordinal
	 * 0 and value 1.
	 */
	public static final int RC_TO_NEXT_FOLLOWER_VAL = 1;
	public static final int RC_TO_SPECIFIC_FOLLOWER_VAL = 2;
	public static final int RC_TO_PUBSEA_VAL = 3;
}
