/*
 * Request to create or edit an automatic assignment rule, with the rule sent as a nested message.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 新增、编辑自动分配规则
 */
public final class PB_MarketingSetAutoDistributeRuleReq extends Message {
	
	public PB_MarketingSetAutoDistributeRuleReq(){
	}

	// 规则
	@ProtoField(tag = 1)
	public PB_MarketingAutoDistributeRule rule;
	
}
