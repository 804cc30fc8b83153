package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获取黑名单号码列表请求
 */
public final class PB_PhoneGetBlackNumberListReq extends Message  {

	/**
	 * 查询号码
	 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String number;

	/**
	 * 跳过条数
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer skip;

	/**
	 * 深度分页
	 */
	@ProtoField(tag = 3)
	public PB_PhoneBlackNumber deepSkip;

	/**
	 * 一页多少条
	 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer limit;
}
