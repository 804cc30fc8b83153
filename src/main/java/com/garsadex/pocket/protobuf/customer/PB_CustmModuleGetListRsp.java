/*
 * Reply with an INT32 result, repeated PB_Customer updates, a repeated INT64 dels list, and INT32
 * ended and total counters.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmModuleGetListRsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

	@ProtoField(tag = 2, label = Label.REPEATED)
	public List<PB_Customer> updates;

	@ProtoField(tag = 3, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> dels;

	/**
	 * ended is declared INT32 rather than BOOL, so it can carry any integer and not just two
	 * states.
	 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer ended;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer total;

}
