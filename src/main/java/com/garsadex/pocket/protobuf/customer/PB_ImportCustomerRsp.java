/*
 * Wire response to a customer import: an overall result code, detail entries, a limit count and
 * the next follower to allot.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 导入请求结果
 * 
 * 
 */
public final class PB_ImportCustomerRsp extends Message {

	/** 整个导入请求结果 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;
	
	/**
	 * Repeated PB_ImportErrorInfo entries, each with its own result code and custmid.
	 */
	@ProtoField(tag = 2, label = Label.REPEATED)
	public List<PB_ImportErrorInfo> error_info;
	
	/**
	 * Optional INT32 count on tag 3.
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer limit_count;
	
	/**
	 * 下一个分配人
	 */
	@ProtoField(tag = 4, label = Label.OPTIONAL, type = Datatype.INT64)
	public Long next_allot_follower;

}
