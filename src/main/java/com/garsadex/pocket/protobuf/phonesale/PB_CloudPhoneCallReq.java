package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 云电话呼叫请求
 */
public final class PB_CloudPhoneCallReq extends Message {

	/** 被叫号码 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String phone;

	/** 客户id */
	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long custmid;

}
