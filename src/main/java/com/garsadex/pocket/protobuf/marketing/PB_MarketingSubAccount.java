/*
 * Pairs a 64-bit account id with its account type, and either field is null when it is not sent.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingSubAccount extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long account_id;

    @ProtoField(tag = 2, type = Datatype.ENUM)
    public PB_MarketingAccountType account_type;

}
