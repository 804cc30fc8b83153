/*
 * Wire reply to the second delete request, holding only an int32 result code.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmDelete2Rsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

}
