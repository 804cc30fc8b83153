/*
 * Request asking whether automatic assignment is switched on for the rule type given in rule_type.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 是否开启自动分配规则
 */
public final class PB_MarketingOpenAutoDistributeReq extends Message {
	
	public PB_MarketingOpenAutoDistributeReq(){
	}

	@ProtoField(tag = 1, type = Datatype.ENUM)
	public PB_MarketingDistributeRuleType rule_type;
}
