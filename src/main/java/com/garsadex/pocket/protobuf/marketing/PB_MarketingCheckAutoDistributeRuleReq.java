/*
 * Wraps one PB_MarketingAutoDistributeRule under tag 1, the same type that
 * PB_MarketingCheckAutoDistributeRuleRsp returns.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingCheckAutoDistributeRuleReq extends Message {

    @ProtoField(tag = 1)
    public PB_MarketingAutoDistributeRule rule;
}
