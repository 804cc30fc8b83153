package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 话务统计同步响应
 */
public final class PB_CsSyncRsp extends Message {

	/** 是否成员 */
	@ProtoField(tag = 1, type = Datatype.BOOL)
	public Boolean ismember;

	/** 当前统计ID（话务统计管理界面以此为当前ID） */
	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long talk_len;

	/** 是否已初始化 */
	@ProtoField(tag = 3, type = Datatype.BOOL)
	public Boolean isinit;

	/** 能否查看排行 */
	@ProtoField(tag = 4, type = Datatype.BOOL)
	public Boolean look_rank;

	/** 是否上传录音 */
	@ProtoField(tag = 5, type = Datatype.BOOL)
	public Boolean is_upload_record;

	@ProtoField(tag = 6, type = Datatype.BOOL)
	public Boolean is_upload_member;

	/** 云电话是否已开通 */
	@ProtoField(tag = 7, type = Datatype.BOOL)
	public Boolean cloud_phone_inited;

	/** 云电话状态 */
	@ProtoField(tag = 8, type = Datatype.INT32)
	public Integer cloud_phone_status;

	/** 是否云电话成员 */
	@ProtoField(tag = 9, type = Datatype.BOOL)
	public Boolean is_cloudphone_member;

	@ProtoField(tag = 10, type = Datatype.BOOL)
	public Boolean is_callout;

	@ProtoField(tag = 11, type = Datatype.BOOL)
	public Boolean is_use_callout;

	@ProtoField(tag = 12, type = Datatype.BOOL)
	public Boolean has_sipconfig;

	@ProtoField(tag = 13, type = Datatype.BOOL)
	public Boolean is_data;

	@ProtoField(tag = 14, type = Datatype.BOOL)
	public Boolean is_same_custm;

	/** 1 表示显示配置 */
	@ProtoField(tag = 15, type = Datatype.INT32)
	public Integer showCfg;

	/** 云电话模式 */
	@ProtoField(tag = 16, type = Datatype.INT32)
	public Integer cloudphone_mode;

	@ProtoField(tag = 17, type = Datatype.BOOL)
	public Boolean isUsed;

	@ProtoField(tag = 18, type = Datatype.BOOL)
	public Boolean isNoCustomerUploadVoice;

	@ProtoField(tag = 19, type = Datatype.BOOL)
	public Boolean is_control;

}
