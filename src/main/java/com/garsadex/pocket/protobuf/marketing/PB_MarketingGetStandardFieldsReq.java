/*
 * Wire protobuf message with one int32 channel field, a bare number rather than the
 * PB_MarketingThirdChannel enum that other messages here use.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetStandardFieldsReq extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer channel;
}
