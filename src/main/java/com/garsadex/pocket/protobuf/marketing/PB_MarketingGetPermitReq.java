/*
 * Wire protobuf message with one PB_MarketingPermitType enum at tag 1, written as the enum's
 * varint value.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetPermitReq extends Message {
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_MarketingPermitType permit_type;
}
