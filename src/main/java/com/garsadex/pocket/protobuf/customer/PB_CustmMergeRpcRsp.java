/*
 * Reply whose result is INT64, unlike the INT32 result in the other replies here, plus an INT32
 * srvtype.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmMergeRpcRsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long result;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer srvtype;

}
