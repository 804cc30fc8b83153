/*
 * Response with an int32 result, an errmsg string, and mobiles returned two ways: as bare strings
 * and as MobileResult pairs of mobile and custmid.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmGetMobileRsp extends Message
{
    
    public static final class MobileResult extends Message
    {
        
        @ProtoField(tag = 1, type = Message.Datatype.STRING)
        public String mobile;
        
        @ProtoField(tag = 2, type = Message.Datatype.INT64)
        public Long custmid;
        
    }
    
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String errmsg;
    /**
     * Tag 3 carries the numbers alone; tag 4 keeps each number linked to its custmid.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 3, type = Message.Datatype.STRING)
    public List<String> mobile;
    @ProtoField(label = Message.Label.REPEATED, tag = 4)
    public List<MobileResult> mobileResults;
    
}
