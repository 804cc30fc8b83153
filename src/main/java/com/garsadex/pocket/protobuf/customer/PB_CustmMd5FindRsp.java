/*
 * Reply with an INT32 result, an errmsg string and a repeated md5 string list. Tags 1 to 3 fix
 * each field's encoded identity, so a field can be renamed but not renumbered.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmMd5FindRsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String errmsg;

	@ProtoField(tag = 3, type = Datatype.STRING, label = Label.REPEATED)
	public List<String> md5;

}
