package com.garsadex.pocket.protobuf.store;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 商城状态：0 未支付，1 已支付
 */
public final class PB_StoreStatusRsp extends Message
{

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer status;

}
