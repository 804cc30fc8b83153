/*
 * Wire message for one follower change: fctype holds the add or delete action, beside int64 pid,
 * start_time and lftime and an int32 follow_type.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmFollowerRecord extends Message
{
    
    /** 动作 */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public PB_CustmFollowerChangeType fctype;
    
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long pid;
    
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public Long start_time;
    
    /**
     * Tag 5 sits before tag 4, but encoding follows tags, not declaration order.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public Long lftime;
    
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer follow_type;
    
}
