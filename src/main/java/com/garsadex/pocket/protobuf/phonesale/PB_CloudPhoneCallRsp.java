package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 云电话呼叫响应
 */
public final class PB_CloudPhoneCallRsp extends Message {

	/** 错误信息 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String errmsg;

}
