/*
 * Wire request that sets customer configuration. It carries the PB_CustmConfigCtrl flags at tag 1
 * and typed values at tags 2–10. Each value field has the same tag and type as its counterpart in
 * PB_CustmConfigGetRsp, for example approver as int64 at 3 and contact_look as PB_PersonsGroups at
 * 7.
 */
package com.garsadex.pocket.protobuf;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

import com.garsadex.pocket.protobuf.common.PB_PersonsGroups;
import com.garsadex.pocket.protobuf.customer.PB_CustmFollowLevelInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmConfigSetReq extends Message {
	/** 一键配置 */
	@ProtoField(tag = 1)
	public PB_CustmConfigCtrl ctrl;

	/** 客户删除规则 */
	@ProtoField(tag = 2, type = INT32)
	public Integer delete_way;

	/** 审批设置, UID */
	@ProtoField(tag = 3, type = INT64)
	public Long approver;

	/** 姓名重复 */
	@ProtoField(tag = 4, type = INT32)
	public Integer check_name;

	/** 电话重复 */
	@ProtoField(tag = 5, type = INT32)
	public Integer check_phone;

	/** 隐藏联系方式 */
	@ProtoField(tag = 6, type = INT32)
	public Integer hide_contact;

	/** 查看联系方式 */
	@ProtoField(tag = 7)
	public PB_PersonsGroups contact_look;

	/** 关闭跟进漏斗 */
	@ProtoField(tag = 8, type=BOOL)
	public Boolean follow_level_off;
	
	/** 编辑跟进进度说明 */
	@ProtoField(tag = 9)
	public PB_CustmFollowLevelInfo follow_level_info;
	
	/** 客户负责人开关  */
	@ProtoField(tag = 10, type = BOOL)
	public Boolean use_principal;
}
