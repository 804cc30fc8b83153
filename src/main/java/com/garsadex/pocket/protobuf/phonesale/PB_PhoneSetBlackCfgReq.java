package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 设置黑名单配置请求
 */
public final class PB_PhoneSetBlackCfgReq extends Message  {

	/**
	 * 电话黑名单配置
	 */
	@ProtoField(tag = 1)
	public PB_PhoneBlackCfg cfg;
}
