/*
 * Wire message for one timer rule: an int32 id and type, an int64 limit, an on/off flag, and a
 * nested Scope that pairs an int32 target with a PB_CustmFilter and an int64 psid.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

public final class PB_CustmTimerRule extends Message {

	@ProtoField(tag = 1, type = INT32)
	public Integer id;

	@ProtoField(tag = 2, type = INT32)
	public Integer type;

	@ProtoField(tag = 3, type = INT64)
	public Long limit;

	/**
	 * Boolean wrapper, so an unset flag reads as null rather than false.
	 */
	@ProtoField(tag = 4, type = BOOL)
	public Boolean on;

	@ProtoField(tag = 5)
	public Scope scope;

	public static final class Scope extends Message {

		@ProtoField(tag = 1, type = INT32)
		public Integer target;

		@ProtoField(tag = 2)
		public PB_CustmFilter filter;

		@ProtoField(tag = 3, type = INT64)
		public Long psid;

	}

}
