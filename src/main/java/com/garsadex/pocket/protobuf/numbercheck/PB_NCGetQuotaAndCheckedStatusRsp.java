/*
 * Reply with a result code, the check quota, the checked count, and counts of active, inactive,
 * danger and unoccupied numbers.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCGetQuotaAndCheckedStatusRsp extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer result;
	
	/**
	 * Tags jump from 1 to 3. The wire matches fields by tag number, so these numbers must stay
	 * unchanged.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.INT64)
	public Long check_quota;
	
	@ProtoField(tag = 4, type = Message.Datatype.INT64)
	public Long checked_nums;
	
	@ProtoField(tag = 5, type = Message.Datatype.INT64)
	public Long active_nums;
	
	@ProtoField(tag = 6, type = Message.Datatype.INT64)
	public Long inactive_nums;
	
	@ProtoField(tag = 7, type = Message.Datatype.INT64)
	public Long danger_nums;
	
	@ProtoField(tag = 8, type = Message.Datatype.INT64)
	public Long unoccupied_nums;
	
}
