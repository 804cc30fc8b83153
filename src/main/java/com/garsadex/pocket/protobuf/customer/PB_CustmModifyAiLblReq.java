/*
 * Request that pairs an INT64 cid with a PB_CustmLabelDoc under tag 2. Tag 2 gives no type, so
 * Wire treats it as a nested message.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmModifyAiLblReq extends Message {

	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long cid;

	@ProtoField(tag = 2)
	public PB_CustmLabelDoc ai_label;

}
