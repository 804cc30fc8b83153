/*
 * Request to change followers for many customers: type picks add, remove or overwrite, three int64
 * lists give the ids, and filter is a PB_CustmMultiSearchReq.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 多个客户的
 */
public final class PB_CustmMModifyFollowerReq extends Message
{
    
    /**
     * Numbers start at 1, so ordinal() is one less than the wire value; use the _VAL constants for
     * type.
     */
    public enum PB_Type
    {
        
        @ProtoEnum(1)
        ADD,
        @ProtoEnum(2)
        REMOVE,
        /** 用于转交 */
        @ProtoEnum(3)
        OVERWRITE;
        
        public static final int ADD_VAL = 1;
        
        public static final int REMOVE_VAL = 2;
        
        public static final int OVERWRITE_VAL = 3;
        
    }
    
    /**
     * Declared int32 rather than ENUM, so a value outside 1 to 3 still decodes.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer type;
    
    @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.INT64)
    public List<Long> cids;
    
    @ProtoField(label = Message.Label.REPEATED, tag = 3, type = Message.Datatype.INT64)
    public List<Long> pids;
    
    @ProtoField(label = Message.Label.REPEATED, tag = 4, type = Message.Datatype.INT64)
    public List<Long> masters;
    
    @ProtoField(tag = 5)
    public PB_CustmMultiSearchReq filter;
    
}
