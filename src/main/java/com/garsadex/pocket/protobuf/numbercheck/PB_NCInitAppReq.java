/*
 * Request carrying the int64 did and pid pair, the same field pair found on PB_NCTaskList and
 * PB_MoaExternalPlatform.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCInitAppReq extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public Long did;
	
	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public Long pid;

}
