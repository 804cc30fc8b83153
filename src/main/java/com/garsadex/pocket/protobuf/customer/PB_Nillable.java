/*
 * Two-valued Wire enum, off as 0 and on as 1, with matching int constants.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_Nillable {
	@ProtoEnum(0) N_OFF,
	@ProtoEnum(1) N_ON;
	public static final int N_OFF_VAL = 0;
	public static final int N_ON_VAL = 1;
}
