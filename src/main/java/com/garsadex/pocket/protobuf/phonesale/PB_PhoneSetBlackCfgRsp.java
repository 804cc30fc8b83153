package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 设置黑名单配置响应
 */
public final class PB_PhoneSetBlackCfgRsp extends Message {

	/**
	 * 结果码
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

	/**
	 * 错误信息
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String errmsg;
}
