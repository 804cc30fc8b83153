/*
 * Wire request carrying a PB_CustmMultiSearchReq filter for the customers, a reason string and an
 * int32 keep_clue.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmDelete2Req extends Message {

	@ProtoField(tag = 1)
	public PB_CustmMultiSearchReq filter;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String reason;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer keep_clue;

}
