/*
 * Request for trial list entries with int32 skip and count, plus a repeated list of int64 dids
 * that sits at tag 2 between them.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_NCGetTrialListReq extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer skip;
	
	@ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.INT64)
	public List<Long> dids;
	
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public Integer count;
	
}
