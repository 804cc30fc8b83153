package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 获取黑名单号码列表响应
 */
public final class PB_PhoneGetBlackNumberListRsp extends Message  {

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
	 * 查询结果总数
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer total;

	/**
	 * 列表
	 */
	@ProtoField(tag = 4, label = Label.REPEATED)
	public List<PB_PhoneBlackNumber> list;

	/**
	 * 本页最后一条记录
	 */
	@ProtoField(tag = 5)
	public PB_PhoneBlackNumber last;
}
