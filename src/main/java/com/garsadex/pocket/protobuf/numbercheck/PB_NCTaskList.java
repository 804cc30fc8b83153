/*
 * One entry in PB_NCGetTaskListRsp. It holds the did and pid, a name, the check time, how many
 * customers and numbers it covers, counts per number status, and its PB_NCCheckResult outcome.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCTaskList extends Message 
{
				
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public Long did;
	
	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public Long pid;
	
	/**
	 * Tag 3 is skipped. Since the wire matches fields by tag, the remaining numbers must not
	 * shift.
	 */
	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String name;
	
	@ProtoField(tag = 5, type = Message.Datatype.INT64)
	public Long check_time;
	
	@ProtoField(tag = 6, type = Message.Datatype.INT64)
	public Long customers;
	
	@ProtoField(tag = 7, type = Message.Datatype.INT64)
	public Long numbers;
	
	@ProtoField(tag = 8, type = Message.Datatype.INT64)
	public Long active_nums;
	
	@ProtoField(tag = 9, type = Message.Datatype.INT64)
	public Long inactive_nums;
	
	@ProtoField(tag = 10, type = Message.Datatype.INT64)
	public Long danger_nums;
	
	@ProtoField(tag = 11, type = Message.Datatype.INT64)
	public Long unoccupied_nums;

	@ProtoField(tag = 12, type = Message.Datatype.ENUM)
	public PB_NCCheckResult result;

}
