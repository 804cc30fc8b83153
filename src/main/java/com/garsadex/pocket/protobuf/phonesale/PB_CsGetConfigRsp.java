package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获取话务统计配置响应
 */
public final class PB_CsGetConfigRsp extends Message {
	@ProtoField(tag = 1)
	public PB_CsConfig config;
}
