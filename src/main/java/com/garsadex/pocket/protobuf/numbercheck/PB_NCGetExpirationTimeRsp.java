package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 查询号码核验过期时间响应
 */
public final class PB_NCGetExpirationTimeRsp extends Message
{

	/** 过期时间 */
	@ProtoField(tag = 1, type = Datatype.ENUM)
	public PB_NCExpirationTime expire;

}
