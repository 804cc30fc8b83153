/*
 * Request that holds two INT64 ids, new_cid and old_cid, as nullable Long fields under tags 1 and
 * 2.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmMergeRpcReq extends Message {

	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long new_cid;

	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long old_cid;

}
