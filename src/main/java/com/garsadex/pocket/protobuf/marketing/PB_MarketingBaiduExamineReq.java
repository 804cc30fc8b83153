/*
 * Request message wrapping one PB_MarketingAccountMode under tag 1; the field is null until
 * assigned.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingBaiduExamineReq extends Message {

    @ProtoField(tag = 1)
    public PB_MarketingAccountMode account;
}
