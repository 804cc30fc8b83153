package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 修改客户个人视图返回
 * 
 *
 */
public final class PB_ModifyPersonalViewRsp extends Message {

	/** 操作结果 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;
	
	/** 服务器端具体错误信息 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String errmsg;
}
