/*
 * Request that carries a repeated list of md5 strings under tag 1 and nothing else.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmMd5FindReq extends Message {

	@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REPEATED)
	public List<String> md5;

}
