/*
 * Reply to the rule-delete request, holding only an integer result code; null means the sender did
 * not set it.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingDelAutoDistributeRuleRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

}
