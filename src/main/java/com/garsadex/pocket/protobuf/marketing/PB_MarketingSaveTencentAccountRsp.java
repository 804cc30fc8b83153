/*
 * Reply to the account save, with only a result code under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 添加、编辑企点账号
 */
public final class PB_MarketingSaveTencentAccountRsp extends Message {
	
	public PB_MarketingSaveTencentAccountRsp(){
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;
	
}
