/*
 * Request to look up customers by a repeated list of phone strings; need_detail is an optional
 * flag that is null when unset.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmGetByPhoneReq extends Message
{
    
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.STRING)
    public List<String> phones;
    
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean need_detail;
    
}
