/*
 * Request naming customers by a repeated list of int64 custmids, with an optional check_delete
 * flag that is null until set.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmGetCustmInfoReq extends Message
{
    
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.INT64)
    public List<Long> custmids;
    
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean check_delete;
    
}
