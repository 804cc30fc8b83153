package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 通话记录中的客户信息
 */
public final class PB_PsCustomer extends Message {

	/** 客户id */
	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long custmid;

	/** 客户名称 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String name;

}
