/*
 * Wire protobuf message that returns an int32 result plus an embedded PB_MarketingConsumption and
 * an embedded PB_MarketingConversion.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetPromotionAnalysisRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    /**
     * Both embedded messages are length-prefixed, under key bytes 0x12 and 0x1A, and each is null
     * when absent.
     */
    @ProtoField(tag = 2)
    public PB_MarketingConsumption consumption;
    @ProtoField(tag = 3)
    public PB_MarketingConversion conversion;
}
