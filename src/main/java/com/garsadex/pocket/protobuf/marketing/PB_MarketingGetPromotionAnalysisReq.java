/*
 * Wire protobuf message that carries a list of PB_MarketingThirdChannel enum values, a list of
 * int64 page ids, and two int64 values, stime and etime, at tags 3 and 4.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetPromotionAnalysisReq extends Message {
    @ProtoField(tag = 1, type = Datatype.ENUM, label = Label.REPEATED)
    public List<PB_MarketingThirdChannel> channels;
    @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> page_ids;
    /**
     * Both stay null when unset, because Wire leaves absent optional scalars as null rather than
     * zero.
     */
    @ProtoField(tag = 3, type = Datatype.INT64)
    public Long stime;
    @ProtoField(tag = 4, type = Datatype.INT64)
    public Long etime;
}
