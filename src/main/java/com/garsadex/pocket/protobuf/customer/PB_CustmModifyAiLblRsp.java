/*
 * Reply with an INT32 result under tag 1 and an errmsg string under tag 2, in the same shape as
 * the other result-plus-message replies.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmModifyAiLblRsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String errmsg;

}
