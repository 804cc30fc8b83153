/*
 * Request that sends a PB_PersonsGroups members value, the type returned by
 * PB_NCGetUsePrvgListRsp.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.garsadex.pocket.protobuf.common.PB_PersonsGroups;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCModifyUsePrvgListReq extends Message
{

	@ProtoField(tag=1)
	public PB_PersonsGroups members;
	
}
