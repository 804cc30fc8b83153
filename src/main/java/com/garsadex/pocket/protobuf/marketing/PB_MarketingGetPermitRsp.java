/*
 * Wire protobuf message that returns an int32 result and an unpacked list of int64 pids.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetPermitRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    /**
     * Each id gets its own key byte 0x10, so [3] encodes as 10 03.
     */
    @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> pids;
}
