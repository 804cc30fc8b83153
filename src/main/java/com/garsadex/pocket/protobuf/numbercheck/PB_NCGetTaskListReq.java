/*
 * Paging request for the number-check task list, sent as int32 skip and count values.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCGetTaskListReq extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer skip;
	
	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public Integer count;
	

}
