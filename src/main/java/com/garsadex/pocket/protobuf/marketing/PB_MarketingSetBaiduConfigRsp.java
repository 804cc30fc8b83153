/*
 * Reply to the configuration save. It carries only a result code.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 设置百度配置
 */
public final class PB_MarketingSetBaiduConfigRsp extends Message {
	public PB_MarketingSetBaiduConfigRsp(){
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;


}
