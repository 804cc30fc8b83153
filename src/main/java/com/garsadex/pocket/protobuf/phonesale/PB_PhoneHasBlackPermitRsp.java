package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 是否有权限看到黑名单号码响应
 */
public final class PB_PhoneHasBlackPermitRsp extends Message  {

	/**
	 * 结果码
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

	/**
	 * 错误提示
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String errmsg;

	/**
	 * 是否有权限看到黑名单号码
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer permit;
}
