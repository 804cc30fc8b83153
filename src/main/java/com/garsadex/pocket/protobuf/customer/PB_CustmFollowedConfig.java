/*
 * Wire message of ten optional int32 fields, tags 1 to 10, one for each kind of customer event
 * named in the field comments. Each field is a boxed Integer and stays null until set.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmFollowedConfig extends Message
{
    
    /** 有新的客户交谈产生 */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer new_custalk;
    
    /** 有新的拜访产生 */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer new_legwork;
    
    /** 有新的销售机会产生 */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer new_saleschance;
    
    /** 有新的订单产生 */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer new_order;
    
    /** 客户的跟进级别变更 */
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public Integer follow_level_changed;
    
    /** 有新的标签变更 */
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public Integer label_changed;
    
    /**
     * Tags 7 to 10 add manual and auto variants of new_custalk, each as its own int32 field beside
     * tag 1.
     */
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public Integer new_custalk_manual;
    
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public Integer new_custalk_auto_valid_voice;
    
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public Integer new_custalk_auto_invalid_voice;
    
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public Integer new_custalk_auto_failed_call;
    
}
