/*
 * Two-value Wire enum, tags 0 and 1, with matching *_VAL int constants.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmSmCountType {
	@ProtoEnum(0) CSCT_CUSTM,
	@ProtoEnum(1) CSCT_PHONES;
	
	public static final int CSCT_CUSTM_VAL = 0;
	public static final int CSCT_PHONES_VAL = 1;
}
