/*
 * Wire message that pairs the did and pid ids with one external account: its unique id string, its
 * platform from PB_MoaExternalPlatformEnum, and WeChat details nested in a PB_MoaWeChat.
 */
package com.garsadex.pocket.protobuf.marketingcommon;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaExternalPlatform extends Message
{

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public Long did;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public Long pid;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String external_unique_id;

	@ProtoField(tag = 4, type = Message.Datatype.ENUM)
	public PB_MoaExternalPlatformEnum platform_type;

	@ProtoField(tag = 5)
	public PB_MoaWeChat msg;

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public Integer version;
}
