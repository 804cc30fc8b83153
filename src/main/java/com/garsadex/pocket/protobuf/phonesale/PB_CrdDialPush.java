package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 拨号推送
 */
public final class PB_CrdDialPush extends Message {

	/** 要拨打的号码 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String phone;

}
