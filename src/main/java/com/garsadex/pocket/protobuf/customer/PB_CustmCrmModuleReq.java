/*
 * Wire request with one int32 type field and a nested PB_LookType enum numbering FOLLOWED as 0 and
 * PERMITED as 1.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class PB_CustmCrmModuleReq extends Message {

	public static enum PB_LookType {
		@ProtoEnum(0)
		FOLLOWED,
		@ProtoEnum(1)
		PERMITED;
		/**
		 * The _VAL constants repeat the ProtoEnum numbers as plain ints and must change along with
		 * them.
		 */
		public static final int FOLLOWED_VAL = 0;
		public static final int PERMITED_VAL = 1;
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer type;

}
