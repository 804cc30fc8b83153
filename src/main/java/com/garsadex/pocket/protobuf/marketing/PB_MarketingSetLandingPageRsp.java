/*
 * Reply to the landing page save. It carries only a result code.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 添加编辑落地页
 */
public final class PB_MarketingSetLandingPageRsp extends Message {
	
	public PB_MarketingSetLandingPageRsp(){
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

}
