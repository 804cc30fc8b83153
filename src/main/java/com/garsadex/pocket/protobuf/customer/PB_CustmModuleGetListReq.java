/*
 * Request for a list. It carries PB_Local cid and ver pairs, INT32 permit and sort types, a
 * PB_MapPostion, the last_custmid, sort_key, count and skip values, and a repeated pid list.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.common.PB_MapPostion;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmModuleGetListReq extends Message {

	@ProtoField(tag = 1, label = Label.REPEATED)
	public List<PB_Local> locals;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer permit_type;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer sort_type;

	/**
	 * current_pos uses a type from the common package, so any change to PB_MapPostion also changes
	 * how this request encodes.
	 */
	@ProtoField(tag = 4)
	public PB_MapPostion current_pos;

	@ProtoField(tag = 5, type = Datatype.INT64)
	public Long last_custmid;

	@ProtoField(tag = 6, type = Datatype.INT64)
	public Long sort_key;

	@ProtoField(tag = 7, type = Datatype.INT32)
	public Integer count;

	@ProtoField(tag = 8, type = Datatype.INT32)
	public Integer skip;

	@ProtoField(tag = 9, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> pids;

	/**
	 * PB_Local is a nested Wire message with its own tag space, so its tags 1 and 2 do not clash
	 * with the outer message's tags 1 and 2.
	 */
	public static final class PB_Local extends Message {

		@ProtoField(tag = 1, type = Datatype.INT64)
		public Long cid;

		@ProtoField(tag = 2, type = Datatype.INT64)
		public Long ver;

	}

}
