/*
 * Request filtering auto-distribute rules by one PB_MarketingDistributeRuleType value under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetAutoDistributeRulesListReq extends Message {

    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_MarketingDistributeRuleType rule_type;


}
