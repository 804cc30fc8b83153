/*
 * Request made of an int64 pid and an int32 op; op is not an ENUM field, so any integer decodes
 * into it.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class PB_CustmGetFollowedCidReq extends Message
{
    
    /**
     * 查询类型
     */
    public enum PB_Op
    {
        
        /**
         * PB_Op numbers 0 to 2 equal the FOLLOW_*_VAL constants, which give the int form to store
         * in op.
         */
        @ProtoEnum(0)
        FOLLOW_DEFAULT,
        @ProtoEnum(1)
        FOLLOW_COUNT,
        @ProtoEnum(2)
        FOLLOW_LIST;
        
        public static final int FOLLOW_DEFAULT_VAL = 0;
        
        public static final int FOLLOW_COUNT_VAL = 1;
        
        public static final int FOLLOW_LIST_VAL = 2;
        
    }
    
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long pid;
    
    /**
     * 查询类型
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer op;
    
}
