/*
 * Wire message for a search reply, holding an int32 result code and the matching customer ids as a
 * repeated int64 list.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmCommonSearchRsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

	@ProtoField(tag = 2, type = Datatype.INT64, label = Message.Label.REPEATED)
	public List<Long> custmids;

}
