/*
 * Search request with a string key, INT32 type, scope and prop_id fields, from and size values, a
 * psid, and lists of ids to include and exclude. It also nests the PB_SearchType enum, whose
 * values 1 to 5 are repeated as int constants.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmModuleSearchReq extends Message {

	public enum PB_SearchType {
		@ProtoEnum(1)
		FOLLOWED,
		@ProtoEnum(2)
		PERMIT,
		@ProtoEnum(3)
		ALL,
		@ProtoEnum(4)
		PUBLICSEA,
		@ProtoEnum(5)
		FOLLOWED_PERMIT;

		public static final int FOLLOWED_VAL = 1;
		public static final int PERMIT_VAL = 2;
		public static final int ALL_VAL = 3;
		public static final int PUBLICSEA_VAL = 4;
		public static final int FOLLOWED_PERMIT_VAL = 5;
	}

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String key;

	/**
	 * type is a plain INT32 and not an ENUM field, so any integer decodes here without being
	 * checked against PB_SearchType.
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer type;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer scope;

	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer prop_id;

	@ProtoField(tag = 5, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> include_custmids;

	/**
	 * Tags jump from 5 to 8, so 6 and 7 are unused in this message.
	 */
	@ProtoField(tag = 8, type = Datatype.INT32)
	public Integer from;

	@ProtoField(tag = 9, type = Datatype.INT32)
	public Integer size;

	@ProtoField(tag = 10, type = Datatype.INT64)
	public Long psid;

	@ProtoField(tag = 11, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> exclude_custmids;

}
