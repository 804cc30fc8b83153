/*
 * Wire message for a pushed configuration covering a subset of the items. Contact viewing arrives
 * as the Boolean can_look_contact rather than a persons/groups list. There is no approver or
 * use_principal field, and tags are numbered 1–7 on their own scheme.
 */
package com.garsadex.pocket.protobuf;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;

import com.garsadex.pocket.protobuf.customer.PB_CustmFollowLevelInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmConfigPush extends Message {
	/** 客户删除规则 */
	@ProtoField(tag = 1, type = INT32)
	public Integer delete_way;

	/** 隐藏联系方式 */
	@ProtoField(tag = 2, type = INT32)
	public Integer hide_contact;

	/** 是否可以查联系方式  */
	@ProtoField(tag = 3, type = BOOL)
	public Boolean can_look_contact;
	
	/** 姓名重复 */
	@ProtoField(tag = 4, type = INT32)
	public Integer check_name;

	/** 电话重复 */
	@ProtoField(tag = 5, type = INT32)
	public Integer check_phone;
	
	/** 关闭跟进漏斗 */
	@ProtoField(tag = 6, type = BOOL)
	public Boolean follow_level_off;

	/** 跟进进度说明 */
	@ProtoField(tag = 7)
	public PB_CustmFollowLevelInfo follow_level_info;
}
