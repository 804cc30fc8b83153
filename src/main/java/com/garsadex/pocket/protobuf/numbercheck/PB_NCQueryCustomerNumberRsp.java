/*
 * Reply with a result code and int64 counts of customers, numbers, checked numbers and numbers
 * still to be checked.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCQueryCustomerNumberRsp extends Message 
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer result;
	
	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public Long total_customers;
	
	@ProtoField(tag = 3, type = Message.Datatype.INT64)
	public Long total_numbers;
	
	@ProtoField(tag = 4, type = Message.Datatype.INT64)
	public Long checked_numbers;
	
	@ProtoField(tag = 5, type = Message.Datatype.INT64)
	public Long numbers_to_be_checked;
}
