package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 导入请求
 * 
 * 
 */
public final class PB_ImportCustomerReq extends Message {

	/** 客户列表 */
	@ProtoField(tag = 1, label = Label.REPEATED)
	public List<PB_CustmImport> imports;

	/** 私海psid */
	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long psid;

	/**
	 * 分配的目标人
	 */
	@ProtoField(tag = 5, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> follower_pids;
	
	
	/**
	 * 下一个分配人
	 */
	@ProtoField(tag = 6, label = Label.OPTIONAL, type = Datatype.INT64)
	public Long next_allot_follower;

}
