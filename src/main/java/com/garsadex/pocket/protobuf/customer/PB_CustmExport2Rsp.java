/*
 * Wire reply to the export request: an int32 result code and the exported customers as a repeated
 * list of PB_Customer messages.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmExport2Rsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

	@ProtoField(tag = 2, label = Message.Label.REPEATED)
	public List<PB_Customer> custms;

}
