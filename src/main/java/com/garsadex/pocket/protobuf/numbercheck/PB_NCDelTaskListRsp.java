/*
 * Reply to PB_NCDelTaskListReq carrying only an int32 result code.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCDelTaskListRsp extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer result;
}
