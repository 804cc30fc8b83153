package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 导入客户错误信息
 * 
 * 
 */
public final class PB_ImportErrorInfo extends Message {

	/** 客户错误类型 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;
	
	/** 客户id */
	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long custmid;
	
	/** 相似的客户id，名字 */
	@ProtoField(tag = 3, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> similar_cids;

	
	/**
	 * 数量限制的人员
	 */
	@ProtoField(tag = 4, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> custm_num_limited_pid;
	
	/**
	 * 重复客户所在的ps id
	 */
	@ProtoField(tag = 5, type = Datatype.INT64)
	public Long duplicate_ps_id;
	
	/**
	 * 重复客户所在的ps名称
	 */
	@ProtoField(tag = 6, type = Datatype.STRING)
	public String duplicate_ps_name;
	
}
