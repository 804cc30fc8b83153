/*
 * Wire protobuf message that returns an int32 result and one embedded PB_MarketingThirdClueSync,
 * which is null when the bytes lack tag 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetThirdClueSyncRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2)
    public PB_MarketingThirdClueSync clue_sync;
}
