/*
 * Response to a phone lookup: an int32 result plus a repeated list of PB_Custm entries, each
 * pairing a phone with a custmid and an optional PB_Customer detail.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmGetByPhoneRsp extends Message
{
    
    public static final class PB_Custm extends Message
    {
        
        @ProtoField(tag = 1, type = Message.Datatype.STRING)
        public String phone;
        
        @ProtoField(tag = 2, type = Message.Datatype.INT64)
        public Long custmid;
        
        /**
         * This is a message-typed field, so no datatype is given; it is null when unset.
         */
        @ProtoField(tag = 3)
        public PB_Customer detail;
        
    }
    
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public List<PB_Custm> custms;
    
}
