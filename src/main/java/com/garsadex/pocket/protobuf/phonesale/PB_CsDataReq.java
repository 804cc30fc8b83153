package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 话务统计数据上报请求
 */
public final class PB_CsDataReq extends Message {
	/** 数据类型 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer type;
	/** 数据内容 */
	@ProtoField(tag = 2, type = Datatype.BYTES)
	public ByteString data;
}
