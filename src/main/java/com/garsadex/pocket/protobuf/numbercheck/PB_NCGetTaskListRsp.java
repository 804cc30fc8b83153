/*
 * Reply with a result code, a list of PB_NCTaskList entries, and an int32 ended value, for the
 * page requested by PB_NCGetTaskListReq.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_NCGetTaskListRsp extends Message 
{		
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer result;
	
	@ProtoField(label = Message.Label.REPEATED, tag = 2)
	public List<PB_NCTaskList> tasks;
	
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public Integer ended;
	
}
