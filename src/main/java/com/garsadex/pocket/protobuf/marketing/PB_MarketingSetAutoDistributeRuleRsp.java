/*
 * Reply to saving an assignment rule. It carries only a result code.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 新增、编辑自动分配规则
 */
public final class PB_MarketingSetAutoDistributeRuleRsp extends Message {
	
	public PB_MarketingSetAutoDistributeRuleRsp(){
	}
	
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

}
