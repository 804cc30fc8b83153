/*
 * Request carrying one filter string, the same kind of field sent in PB_NCStartTestReq.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCQueryCustomerNumberReq extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String filter;
}
