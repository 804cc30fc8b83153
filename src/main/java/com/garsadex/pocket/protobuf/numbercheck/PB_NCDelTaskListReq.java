/*
 * Request to delete from the task list; its only field is an int64 execute_time.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCDelTaskListReq extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public Long execute_time;

}
