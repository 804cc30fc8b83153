/*
 * Wire response to a customer web search: a result code, one page of PB_Customer records, the
 * total match count, and a second customer list, none_permits.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class PB_CustmWebSearchRsp extends Message {

	/**
	 * 0-成功，返回查询结果 -1-无此权限
	 */
	@ProtoField(tag = 1, type = INT32)
	public Integer result;

	/**
	 * 查询结果客户列表
	 */
	@ProtoField(tag = 2, label = REPEATED)
	public List<PB_Customer> custms;

	/**
	 * 查询结果总数
	 */
	@ProtoField(tag = 3, type = INT32)
	public Integer total;

	/**
	 * A second PB_Customer list under its own tag, kept apart from custms.
	 */
	@ProtoField(tag = 4, label = REPEATED)
	public List<PB_Customer> none_permits;

}
