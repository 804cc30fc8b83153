/*
 * Wire request for a customer export: a PB_CustmMultiSearchReq filter, paging by skip and count,
 * and new_skip, a PB_CustmSkip message.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmExport2Req extends Message {

	@ProtoField(tag = 1)
	public PB_CustmMultiSearchReq filter;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer skip;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer count;

	@ProtoField(tag = 4)
	public PB_CustmSkip new_skip;

}
