/*
 * Wire request made of Boolean flags that name configuration items, plus one int32,
 * follow_level_version. An unset flag is null.
 */
package com.garsadex.pocket.protobuf;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmConfigGetReq extends Message {
	/** 客户删除规则 */
	@ProtoField(tag = 1, type = BOOL)
	public Boolean delete_way;

	/** 审批设置 */
	@ProtoField(tag = 2, type = BOOL)
	public Boolean approver;

	/** 姓名重复 */
	@ProtoField(tag = 3, type = BOOL)
	public Boolean check_name;

	/** 电话重复 */
	@ProtoField(tag = 4, type = BOOL)
	public Boolean check_phone;

	/** 隐藏联系方式 */
	@ProtoField(tag = 5, type = BOOL)
	public Boolean hide_contact;

	/** 查看联系方式 */
	@ProtoField(tag = 6, type = BOOL)
	public Boolean contact_look;

	/** 关闭跟进漏斗 */
	@ProtoField(tag = 7, type = BOOL)
	public Boolean follow_level_off;

	/** 跟进进度说明开关 */
	@ProtoField(tag = 8, type = BOOL)
	public Boolean follow_level_info;

	/**
	 * Tag 9 is an int32 here, which moves use_principal to tag 10. PB_CustmConfigCtrl keeps
	 * use_principal at tag 9, so the two messages do not share a layout.
	 */
	@ProtoField(tag = 9, type = INT32)
	public Integer follow_level_version;
	
	/** 客户负责人开关  */
	@ProtoField(tag = 10, type = BOOL)
	public Boolean use_principal;
}
