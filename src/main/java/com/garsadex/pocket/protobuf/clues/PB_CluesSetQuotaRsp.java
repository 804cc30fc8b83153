/*
 * Wire message with an int32 result at tag 1 and a string errmsg at tag 2.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CluesSetQuotaRsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String errmsg;


}
