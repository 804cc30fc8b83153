/*
 * Carries call details for one did as Wire fields with tags 1 to 5: customer ids, per-customer
 * PB_PsMMQCallCustomerDetailInfo entries, and mmq_type naming the push kind.
 */
package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 线上回访客户话单
 * 
 */
public final class PB_PsMMQCall extends Message {

	/** 用户唯一id */
	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long did;

	/**
	 * Repeated tag 2 may hold any number of ids, duplicates included, in the order they were sent.
	 */
	@ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> custmids;

	/** 话单详情 */
	@ProtoField(label = Label.REPEATED, tag = 3)
	public List<PB_PsMMQCallCustomerDetailInfo> details;

	@ProtoField(tag = 4, type = Datatype.INT64)
	public Long oppid;

	/**
	 * Enum field whose encoded numbers map to the ProtoEnum values 0 and 1 of PB_PsMmqType.
	 */
	@ProtoField(tag = 5, type = Datatype.ENUM)
	public PB_PsMmqType mmq_type;

	public static final class PB_PsMMQCallCustomerDetailInfo extends Message {

		/** 客户id */
		@ProtoField(tag = 1, type = Datatype.INT64)
		public Long custmid;

		/** 回访时间 */
		@ProtoField(tag = 2, type = Datatype.INT64)
		public Long call_time;

		/** 通话时长 */
		@ProtoField(tag = 3, type = Datatype.INT64)
		public Long talk_len;

		/** 通话状态 */
		@ProtoField(tag = 4, type = Datatype.INT32)
		public Integer call_status;

		/** 回访电话 */
		@ProtoField(tag = 5, type = Datatype.STRING)
		public String callee;

		/** 是否可以拨打 */
		@ProtoField(tag = 6,type = Datatype.INT32)
		public Integer can_call;
	}

}
