/*
 * Returns an INT32 result, an is_repeat flag, one PB_MarketingAutoDistributeRule and a repeated
 * list of them.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingCheckAutoDistributeRuleRsp extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean is_repeat;

    @ProtoField(tag = 3)
    public PB_MarketingAutoDistributeRule rule;

    /**
     * This repeated field has no initializer, so a newly constructed instance holds null here
     * rather than an empty list.
     */
    @ProtoField(tag = 4, label = Message.Label.REPEATED)
    public List<PB_MarketingAutoDistributeRule> rules;
}
