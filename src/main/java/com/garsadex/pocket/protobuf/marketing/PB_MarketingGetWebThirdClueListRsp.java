/*
 * Wire protobuf message that returns an int32 result, a list of PB_MarketingThirdClueInfo records
 * and an int64 total.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetWebThirdClueListRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingThirdClueInfo> clues;
    /**
     * Written under key byte 0x18; an int64 varint takes up to ten bytes.
     */
    @ProtoField(tag = 3, type = Datatype.INT64)
    public Long total;
}
