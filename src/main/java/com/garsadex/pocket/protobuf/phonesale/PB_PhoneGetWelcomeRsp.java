package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获取欢迎语响应
 */
public final class PB_PhoneGetWelcomeRsp extends Message {

	/** 欢迎语配置 */
	@ProtoField(tag = 1)
	public PB_PhoneWelcome welcome;

}
