/*
 * Wire protobuf message holding one customer record: identity, name and address, map position,
 * contacts, followers, audit ids and times, public-pool and clue data, and activity counters and
 * times. Each public field is bound to a wire tag by its @ProtoField annotation. The tag number,
 * not the declaration order, fixes the encoding, so tags 52, 50, 51 and 45 sitting out of sequence
 * changes nothing on the wire. Only custmid is marked REQUIRED; every other field is optional or
 * repeated. Nested messages and enums such as PB_MapPostion, PB_CustContact and PB_CustmFromType
 * are encoded by their own classes.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.attachment.PB_Attachment;
import com.garsadex.pocket.protobuf.clues.PB_CluesServerType;
import com.garsadex.pocket.protobuf.common.PB_MapPostion;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 客户对象ProtoBuf原型
 * 
 */
public final class PB_Customer extends Message {

	/** 客户ID */
	@ProtoField(tag = 1, type = Datatype.INT64, label = Label.REQUIRED)
	public Long custmid;

	/** 版本号 */
	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long version;

	/** 客户名称 */
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String name;

	/** 客户地址 */
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String addr;

	/** 客户位置 */
	@ProtoField(tag = 5)
	public PB_MapPostion post;

	/** 备注 */
	@ProtoField(tag = 6, type = Datatype.STRING)
	public String note;

	/** 联系人列表 */
	@ProtoField(tag = 7, label = Label.REPEATED)
	public List<PB_CustContact> contacts;

	/**
	 * Repeated string field on tag 9; tag 8 is not assigned anywhere in this message, so reusing 8
	 * for a new field would not clash here.
	 */
	@ProtoField(tag = 9, label = Label.REPEATED, type = Datatype.STRING)
	public List<String> name_swords;

	/** 跟进人列表 */
	@ProtoField(tag = 10, label = Label.REPEATED)
	public List<PB_CustmFollowerRecord> followers;

	/** 跟进级别 */
	@ProtoField(tag = 11, type = Datatype.STRING)
	public String follow_level;

	/** 销售机会所处步骤 */
	@ProtoField(tag = 12, type = Datatype.INT32)
	public Integer saleschance_step;

	/** 创建人Id */
	@ProtoField(tag = 20, type = Datatype.INT64)
	public Long create_pid;

	/** 创建时间 */
	@ProtoField(tag = 21, type = Datatype.INT64)
	public Long create_time;

	/** 最后更新人员Id */
	@ProtoField(tag = 22, type = Datatype.INT64)
	public Long modify_pid;

	/** 更新时间 */
	@ProtoField(tag = 23, type = Datatype.INT64)
	public Long modify_time;

	/** 客户状态，是否已删除 */
	@ProtoField(tag = 24, type = Datatype.INT32)
	public Integer status;

	/** 删除理由 */
	@ProtoField(tag = 25, type = Datatype.STRING)
	public String del_reason;

	/** 排序规则 */
	@ProtoField(tag = 27, type = Datatype.INT64)
	public Long sort_member;

	/** 客户类型 */
	@ProtoField(tag = 40)
	public PB_CustmTypeRecord ctype;

	/** 距离 */
	@ProtoField(tag = 41, type = Datatype.DOUBLE)
	public Double distance;

	/** 标签 */
	@ProtoField(tag = 42)
	public PB_CustmLabelDoc lbl_doc;

	/** 附件列表 */
	@ProtoField(tag = 43, label = Label.REPEATED)
	public List<PB_Attachment> attrs;

	/** 客户简介 */
	@ProtoField(tag = 52, type = Datatype.STRING)
	public String introduction;

	/** 客户编号 */
	@ProtoField(tag = 50, type = Datatype.STRING)
	public String custmno;

	/** 网址 */
	@ProtoField(tag = 51, label = Label.REPEATED, type = Datatype.STRING)
	public List<String> websites;

	/** 关联的线索ID */
	@ProtoField(tag = 69, type = Datatype.INT64)
	public Long clue_id;

	/**
	 * Optional INT64 on tag 70 with no description in this file; as a boxed Long it is null when
	 * the sender did not set it.
	 */
	@ProtoField(tag = 70, type = Datatype.INT64)
	public Long lftime;

	/**
	 * Optional INT32 on tag 71; it is an Integer, so callers must handle null before unboxing.
	 */
	@ProtoField(tag = 71, type = Datatype.INT32)
	public Integer fcnt;

	/** 关联的普通订单数量*/
	@ProtoField(tag = 72, type = Datatype.INT32)
	public Integer order_cnt;

	/** 地理位置*/
	@ProtoField(tag = 73, type = Datatype.STRING)
	public String region;

	/**
	 * INT64 on tag 74; PB_ImportCustomerReq also carries a psid, but there it sits on tag 2, so
	 * the two are matched by name only, not by wire position.
	 */
	@ProtoField(tag = 74, type = Datatype.INT64)
	public Long psid;

	/**
	 * Optional INT64 on tag 75, boxed as Long and null when absent.
	 */
	@ProtoField(tag = 75, type = Datatype.INT64)
	public Long lotime;

	/**
	 * Carried as a STRING, unlike create_pid, modify_pid and first_follow_pid, which are INT64, so
	 * its value arrives as text and not as a Long.
	 */
	@ProtoField(tag = 76, type = Datatype.STRING)
	public String chestnut_pid;

	/** 来源方式 */
	@ProtoField(tag = 77, type = Datatype.ENUM)
	public PB_CustmFromType from_type;

	/** 上一次跟进人*/
	@ProtoField(tag = 78, label = Label.REPEATED)
	public List<PB_CustmFollowerRecord> pre_followers;

	/** 最近领取时间*/
	@ProtoField(tag = 79, type = Datatype.INT64)
	public Long obtain_time;

	/** 公海计划回收时间*/
	@ProtoField(tag = 80, type = Datatype.INT64)
	public Long plan_recycle_time;

	/** ai分析标签*/
	@ProtoField(tag = 45)
	public PB_CustmLabelDoc ai_label;

	/** 营销线索扩展信息*/
	@ProtoField(tag = 81)
	public PB_CustmMarketingClueExtend marketing_clue_extend;

	/** 线索的来源类型*/
	@ProtoField(tag = 82, type = Datatype.ENUM)
	public PB_CluesServerType clue_server_type;

	/** 相关task导入的时候的trans状态*/
	@ProtoField(tag = 83, type = Datatype.INT32)
	public Integer trans_status;

	/** 进入公海的时间*/
	@ProtoField(tag = 84, type = Datatype.INT64)
	public Long entry_ps_time;

	/** 标准地址所有信息*/
	@ProtoField(tag = 85)
	public PB_StandardAddress std_addr;

	/** 新创建的创建方式*/
	@ProtoField(tag = 86, type = Datatype.ENUM)
	public PB_CustmCreateType create_type;

	/** 领取和分配次数 */
	@ProtoField(tag = 87, type = Datatype.INT64)
	public Long get_and_assign_cnt;

	/** 首次跟进时间*/
	@ProtoField(tag = 88, type = Datatype.INT64)
	public Long first_follow_time;

	/** 首次跟进人*/
	@ProtoField(tag = 89, type = Datatype.INT64)
	public Long first_follow_pid;

	/** 首次外勤时间*/
	@ProtoField(tag = 90, type = Datatype.INT64)
	public Long first_legwork_time;

	/** 首次外勤人*/
	@ProtoField(tag = 91, type = Datatype.INT64)
	public Long first_legwork_pid;

	/** 通话数量*/
	@ProtoField(tag = 92, type = Datatype.INT64)
	public Long calls_cnt;

	/** 最新通话*/
	@ProtoField(tag = 93, type = Datatype.INT64)
	public Long last_call_time;

	/** 最新联系*/
	@ProtoField(tag = 94, type = Datatype.INT64)
	public Long last_connect_time;

	/** 最新成交*/
	@ProtoField(tag = 95, type = Datatype.INT64)
	public Long last_transaction_time;
}
