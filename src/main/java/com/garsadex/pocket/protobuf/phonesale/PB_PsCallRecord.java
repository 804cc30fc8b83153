/*
 * Holds one call record as a Wire protobuf message. The Wire runtime reads and writes its fields
 * through the ProtoField annotations, and each field's tag number, not its place in the source,
 * fixes where it sits on the wire. Tags run from 1 to 39 with none repeated, so pid (tag 2),
 * caller (tag 27) and call_method (tag 29) can be declared out of order without changing the
 * encoding. Every field is a boxed or reference type, so an omitted field reads as null. The
 * recordings in atts and the photo reuse PB_Attachment, and custm nests a PB_PsCustomer. Changing
 * a tag or its datatype breaks decoding of records already exchanged.
 */
package com.garsadex.pocket.protobuf.phonesale;

import com.garsadex.pocket.protobuf.attachment.PB_Attachment;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 通话记录
 * 
 */
public final class PB_PsCallRecord extends Message {

	/** 用户唯一id */
	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long did;

	/** 所属企业id */
	@ProtoField(tag = 3, type = Datatype.INT64)
	public Long gid;

	/** 话单ID */
	@ProtoField(tag = 4, type = Datatype.INT64)
	public Long id;

	/** 通话时间 */
	@ProtoField(tag = 5, type = Datatype.INT64)
	public Long call_time;

	/** 通话时长 */
	@ProtoField(tag = 6, type = Datatype.INT64)
	public Long talk_len;

	/** 通话状态 */
	@ProtoField(tag = 7, type = Datatype.INT32)
	public Integer status;

	/** 通话类型 */
	@ProtoField(tag = 8, type = Datatype.INT32)
	public Integer type;

	/** 电话录音 */
	@ProtoField(label = Label.REPEATED, tag = 9)
	public List<PB_Attachment> atts;

	/** 客户信息 */
	@ProtoField(tag = 10)
	public PB_PsCustomer custm;

	/** 版本号 modified 更新时间 */
	@ProtoField(tag = 11, type = Datatype.INT64)
	public Long version;

	/**
	 * A signed 64-bit value under tag 12, between version (11) and device_type (13). Like every
	 * field here it is null when the message leaves it out, so unboxing it straight to a long
	 * throws a NullPointerException.
	 */
	@ProtoField(tag = 12, type = Datatype.INT64)
	public Long ding;

	/** 设备类型 */
	@ProtoField(tag = 13, type = Datatype.INT32)
	public Integer device_type;

	/** 不需要原始录音 */
	@ProtoField(tag = 14, type = Datatype.INT32)
	public Integer norecord;

	/** 原始时间 */
	@ProtoField(tag = 15, type = Datatype.INT64)
	public Long origin_time;

	/** 设备描述 */
	@ProtoField(tag = 16, type = Datatype.STRING)
	public String device_desc;

	/** 最近修改用户 */
	@ProtoField(tag = 17, type = Datatype.INT64)
	public Long fid;

	/** 收藏时间 */
	@ProtoField(tag = 18, type = Datatype.INT64)
	public Long fav_time;

	/** 是否可查看 */
	@ProtoField(tag = 19, type = Datatype.BOOL)
	public Boolean can_look;

	/** 语音转文字转换 */
	@ProtoField(tag = 20, type = Datatype.STRING)
	public String voice_text;

	/** 通话id */
	@ProtoField(tag = 21, type = Datatype.INT64)
	public Long tkid;

	/** 总费用 */
	@ProtoField(tag = 22, type = Datatype.INT32)
	public Integer total_fee;

	/** pid */
	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long pid;

	/** 呼叫标示 */
	@ProtoField(tag = 23, type = Datatype.STRING)
	public String call_sid;

	/** 是否在最低消费内 */
	@ProtoField(tag = 24, type = Datatype.INT32)
	public Integer within_the_lowest_fee;

	/** 最后修改人的名称 */
	@ProtoField(tag = 25, type = Datatype.STRING)
	public String name;

	/** 最后修改人的头像 */
	@ProtoField(tag = 26)
	public PB_Attachment photo;

	/** 质检状态 */
	@ProtoField(tag = 28, type = Datatype.INT32)
	public Integer quality_status;

	/** 计费通话时长 */
	@ProtoField(tag = 30, type = Datatype.INT64)
	public Long deduct_len;

	/** SIP AXB的虚拟号码 */
	@ProtoField(tag = 31, type = Datatype.STRING)
	public String sipAxbAddr;

	/** 是否SIP AXB 主叫 */
	@ProtoField(tag = 32, type = Datatype.BOOL)
	public Boolean isSipAxb;

	/** 是否智能回访(分析) */
	@ProtoField(tag = 33, type = Datatype.BOOL)
	public Boolean isAiAnalysis;

	/** 是否智能回访(自定义) */
	@ProtoField(tag = 34, type = Datatype.BOOL)
	public Boolean isAiCustom;

	/** 是否智能回访(聊天) */
	@ProtoField(tag = 35, type = Datatype.BOOL)
	public Boolean isAiChat;

	/** 聊天焦点 */
	@ProtoField(tag = 36, type = Datatype.STRING)
	public String chatFocus;

	/** 聊天内容 */
	@ProtoField(tag = 37, type = Datatype.STRING)
	public String chatContent;

	/** 通话质量评级 */
	@ProtoField(tag = 38, type = Datatype.ENUM)
	public PB_PsAiQualityLevel aiQualityLevel;

	/** 通话质量详情 */
	@ProtoField(tag = 39, type = Datatype.STRING)
	public String aiQualityNote;

	/** 主叫号码 */
	@ProtoField(tag = 27, type = Datatype.STRING)
	public String caller;

	/** 外呼方式 */
	@ProtoField(tag = 29, type = Datatype.INT32)
	public Integer call_method;

}
