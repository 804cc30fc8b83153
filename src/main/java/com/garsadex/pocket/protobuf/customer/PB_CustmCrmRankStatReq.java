/*
 * Wire request for a rank statistic between sdate and edate, both int64, with a repeated int64
 * pids list.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmCrmRankStatReq extends Message {

	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long sdate;

	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long edate;

	@ProtoField(tag = 3, type = Datatype.INT64, label = Message.Label.REPEATED)
	public List<Long> pids;

}
