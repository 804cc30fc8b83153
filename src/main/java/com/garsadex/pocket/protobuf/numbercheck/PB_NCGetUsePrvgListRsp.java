/*
 * Reply with an int32 result code and the members as a PB_PersonsGroups, the same type sent in
 * PB_NCModifyUsePrvgListReq.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.garsadex.pocket.protobuf.common.PB_PersonsGroups;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCGetUsePrvgListRsp extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer result;
	
	@ProtoField(tag = 2)
	public PB_PersonsGroups members;
}
