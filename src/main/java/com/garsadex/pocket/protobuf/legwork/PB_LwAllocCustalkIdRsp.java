package com.garsadex.pocket.protobuf.legwork;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 申请客户说说id响应
 */
public final class PB_LwAllocCustalkIdRsp extends Message {

	/** 分配的说说id */
	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long tkid;

}
