/*
 * Wire protobuf message with one PB_MarketingThirdChannel enum at tag 1, sent as its varint value.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetThirdClueSyncReq extends Message {
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_MarketingThirdChannel channel;
}
