package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 修改客户个人视图请求
 * 
 *
 */
public final class PB_ModifyPersonalViewReq extends Message {

	/**
	 * 视图
	 */
	@ProtoField(tag = 1)
	public PB_CustmView view;
	

}
