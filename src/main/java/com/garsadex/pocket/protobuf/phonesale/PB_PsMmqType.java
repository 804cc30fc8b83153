/*
 * Lists the push kinds used by PB_PsMMQCall.mmq_type; the _VAL ints repeat the ProtoEnum numbers.
 */
package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.ProtoEnum;

public enum PB_PsMmqType {
	/** 消息类型：话单推送 */
	@ProtoEnum(0) RecordPush,

	/** 消息类型：黑名单检测推送 */
	@ProtoEnum(1) BlackCheckPush;

	public static final int RecordPush_VAL = 0;

	public static final int BlackCheckPush_VAL = 1;
}
