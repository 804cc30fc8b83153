/*
 * Reply to PB_NCGetMinCheckLimitReq with an int32 result code and an int32 limit value.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCGetMinCheckLimitRsp extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer result;
	
	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public Integer limit;
}
