package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 删除黑名单号码响应
 */
public final class PB_PhoneDelBlackNumbersRsp extends Message  {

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
}
