/*
 * Reply holding an int32 result code and a separate int32 status, both plain integers rather than
 * enums.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCGetBootStatusRsp  extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer result;
	
	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public Integer status;
	
}
