/*
 * Reply with a result code, a list of PB_NCTrialList entries named tasks, and an int32 total
 * instead of the ended value in the task list reply.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_NCGetTrialListRsp extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer result;
	
	@ProtoField(label = Message.Label.REPEATED, tag = 2)
	public List<PB_NCTrialList> tasks;
	
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public Integer total;
}
