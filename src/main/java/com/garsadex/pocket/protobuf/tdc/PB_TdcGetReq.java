/*
 * Same shape as PB_TdcGetQrReq: a unique_index string under tag 1 and an unsigned 32-bit type
 * under tag 2.
 */
package com.garsadex.pocket.protobuf.tdc;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_TdcGetReq extends Message {

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String unique_index;

	@ProtoField(tag = 2, type = Datatype.UINT32)
	public Integer type;

}
