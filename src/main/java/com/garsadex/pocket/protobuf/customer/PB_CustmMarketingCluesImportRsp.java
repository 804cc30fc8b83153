/*
 * Import response with an int32 overall result, the per-clue results list, next_allot_follower and
 * an int32 limit_count.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmMarketingCluesImportRsp extends Message
{
    
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;
    
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public List<PB_CustmMarketingCluesImportResult> results;
    
    /**
     * Same name and int64 type as the request's field at tag 6.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public Long next_allot_follower;
    
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer limit_count;
    
}
