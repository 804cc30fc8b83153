/*
 * Wire protobuf message that holds two int64 values, begin_time and end_time, at tags 1 and 2; the
 * clue list requests embed it as distribute_time.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetThirdClueListTime extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long begin_time;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long end_time;
}
