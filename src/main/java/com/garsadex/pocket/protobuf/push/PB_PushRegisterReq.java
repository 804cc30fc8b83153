package com.garsadex.pocket.protobuf.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 登记本设备的推送通道
 */
public final class PB_PushRegisterReq extends Message
{

	/** 推送通道，PushType 的名字 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String push_type;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String app_id;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String channel_id;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String user_id;

}
