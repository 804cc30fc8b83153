package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 黑名单号码
 */
public final class PB_PhoneBlackNumber extends Message {

	/**
	 * 电话号码数据库主键
	 */
	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long id;

	/**
	 * 租户id
	 */
	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long did;

	/**
	 * 员工id
	 */
	@ProtoField(tag = 3, type = Datatype.INT64)
	public Long pid;

	/**
	 * 电话号码
	 */
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String number;

	/**
	 * 备注
	 */
	@ProtoField(tag = 5, type = Datatype.STRING)
	public String note;

	/**
	 * 创建时间
	 */
	@ProtoField(tag = 6, type = Datatype.INT64)
	public Long createTime;
}
