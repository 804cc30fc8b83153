/*
 * Request with a filter string and a boolean tested_number_re_testing. Both are reference types
 * and may be null.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCStartTestReq extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String filter;
	
	@ProtoField(tag = 2, type = Message.Datatype.BOOL)
	public Boolean tested_number_re_testing;
}
