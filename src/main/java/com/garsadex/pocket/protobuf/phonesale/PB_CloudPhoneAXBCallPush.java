package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 云电话AXB呼叫推送
 */
public final class PB_CloudPhoneAXBCallPush extends Message {

	/** 被叫号码(B) */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String phone;

	/** 中间号(X) */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String x_phone;

}
