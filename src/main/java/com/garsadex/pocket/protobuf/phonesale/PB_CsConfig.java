package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 话务统计配置
 */
public final class PB_CsConfig extends Message {
	/** 查看权限数 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer permission_count;
	/** 初始化时选定的统计ID */
	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long selected_id;
	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer call_member_contact_count;
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer call_member_group_count;
	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer recipient_contact_count;
	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer recipient_group_count;
	/** 同一号码是否去重 */
	@ProtoField(tag = 7, type = Datatype.BOOL)
	public Boolean dup_num_enabled;
	/** 管理范围 */
	@ProtoField(tag = 8, type = Datatype.INT32)
	public Integer scope_type;
	@ProtoField(tag = 9, type = Datatype.INT32)
	public Integer roles;
	/** 是否全员 */
	@ProtoField(tag = 10, type = Datatype.BOOL)
	public Boolean call_all;
	@ProtoField(tag = 11, type = Datatype.BOOL)
	public Boolean stat_all;
	@ProtoField(tag = 12, type = Datatype.BOOL)
	public Boolean dial_all;
	/** 当前统计ID */
	@ProtoField(tag = 13, type = Datatype.INT64)
	public Long current_id;
}
