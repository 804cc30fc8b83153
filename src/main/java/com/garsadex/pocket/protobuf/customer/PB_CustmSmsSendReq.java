/*
 * Wire request that combines a PB_CustmFilter condition with a text message, a repeated int64 list
 * of customer ids to leave out, and two int32 codes, srvtype and send_type.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class PB_CustmSmsSendReq extends Message {

	@ProtoField(tag = 1)
	public PB_CustmFilter cond;

	@ProtoField(tag = 2, type = STRING)
	public String message;

	/**
	 * Repeated int64 field, written as one entry per element, so an empty list adds nothing to the
	 * encoded message.
	 */
	@ProtoField(tag = 3, type = INT64, label = REPEATED)
	public List<Long> except_cids;

	@ProtoField(tag = 4, type = INT32)
	public Integer srvtype;

	@ProtoField(tag = 5, type = INT32)
	public Integer send_type;

}
