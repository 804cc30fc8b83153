package com.garsadex.pocket.protobuf.store;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 查询商城状态：kind 1 为产品的购买状态，2 为订单的支付状态
 */
public final class PB_StoreStatusReq extends Message
{

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer kind;

	/** 产品 id 或订单 id */
	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String id;

}
