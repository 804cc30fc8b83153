/*
 * Wire message with the WeChat profile of an account: name, sex as an int, province, city and
 * country, avatar and QR code as PB_Attachment, a list of privilege strings, id, phone and the
 * entry point it came from. Every field is a reference type, so any of them may be null, and
 * readers should check before unboxing or dereferencing.
 */
package com.garsadex.pocket.protobuf.marketingcommon;

import com.garsadex.pocket.protobuf.attachment.PB_Attachment;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_WeChatMessage extends Message
{

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String wechat_name;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public Integer wechat_sex;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String wechat_province;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String wechat_city;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String wechat_country;

	@ProtoField(tag = 6)
	public PB_Attachment wechat_head_img;

	@ProtoField(label = Message.Label.REPEATED, tag = 7, type = Message.Datatype.STRING)
	public List<String> wechat_privilege;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public String wechat_id;

	@ProtoField(tag = 9)
	public PB_Attachment wechat_qrcode;

	@ProtoField(tag = 10, type = Message.Datatype.ENUM)
	public PB_MoaWeChatAppEnum wechat_from;

	@ProtoField(tag = 11, type = Message.Datatype.STRING)
	public String wechat_phone;
}
