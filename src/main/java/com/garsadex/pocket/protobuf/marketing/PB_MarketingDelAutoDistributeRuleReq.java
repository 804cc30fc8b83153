/*
 * Request message naming, by its 64-bit id, the auto-distribute rule to delete; an unset rule_id
 * stays null.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingDelAutoDistributeRuleReq extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long rule_id;

}
