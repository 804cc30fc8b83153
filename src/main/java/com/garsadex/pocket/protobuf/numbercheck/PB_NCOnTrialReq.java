/*
 * Request giving one did alongside an int64 quota, answered by PB_NCOnTrialRsp.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCOnTrialReq extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public Long did;
	
	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public Long quota;
	
}
