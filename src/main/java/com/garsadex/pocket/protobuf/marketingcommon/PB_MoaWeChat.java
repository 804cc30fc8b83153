/*
 * Wire message holding a WeChat account's open_id and union_id, with its profile nested in a
 * PB_WeChatMessage; tag 3 is skipped.
 */
package com.garsadex.pocket.protobuf.marketingcommon;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaWeChat extends Message
{

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String open_id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String union_id;

	@ProtoField(tag = 4)
	public PB_WeChatMessage msg;
}
