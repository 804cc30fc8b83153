/*
 * Wire response that returns unique_index along with a result code, a tdc_info string and
 * time_limit.
 */
package com.garsadex.pocket.protobuf.tdc;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_TdcGetQrRsp extends Message {

	/**
	 * A UINT32 lands in a signed Integer, so a result of 4,000,000,000 reads back as -294,967,296.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public Integer result;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String tdc_info;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String unique_index;

	@ProtoField(tag = 4, type = Datatype.INT64)
	public Long time_limit;

}
