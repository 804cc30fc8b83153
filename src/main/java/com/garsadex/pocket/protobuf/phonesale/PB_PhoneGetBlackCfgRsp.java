package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获取黑名单配置响应
 */
public final class PB_PhoneGetBlackCfgRsp extends Message {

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

	/**
	 * 电话黑名单配置
	 */
	@ProtoField(tag = 3)
	public PB_PhoneBlackCfg cfg;
}
