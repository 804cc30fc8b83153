/*
 * Wire reply with an int32 result code and a list of PB_Stat entries, each holding a pid, a cnt
 * and a distributed_cnt.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmCrmRankStatRsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

	@ProtoField(tag = 2, label = Message.Label.REPEATED)
	public List<PB_Stat> stat;

	/**
	 * PB_Stat extends Message itself, so each entry of stat is encoded as an embedded message.
	 */
	public static final class PB_Stat extends Message {

		@ProtoField(tag = 1, type = Datatype.INT64)
		public Long pid;

		@ProtoField(tag = 2, type = Datatype.INT32)
		public Integer cnt;

		@ProtoField(tag = 3, type = Datatype.INT32)
		public Integer distributed_cnt;

	}
}
