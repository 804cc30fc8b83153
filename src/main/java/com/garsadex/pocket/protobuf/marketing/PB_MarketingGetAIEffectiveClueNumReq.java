/*
 * Request bounding the query by two 64-bit times, stime and etime, under tags 1 and 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetAIEffectiveClueNumReq extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long stime;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long etime;
}
