/*
 * Display settings for the customer and public-sea lists, each given as a string, plus frozen-list
 * strings for both. Only the two main lists have an int64 version field; the frozen strings at
 * tags 5 and 6 carry none.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmListDisplayConfig extends Message
{
    
    /**
     * 公海列表
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String public_sea_list;
    
    /**
     * 公海列表版本号
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long public_sea_list_version;
    
    /**
     * 客户列表
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String customer_list;
    
    /**
     * 客户列表版本号
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public Long customer_list_version;
    
    /**
     * 客户列表冻结
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String customer_freeze_list;
    
    /**
     * 公海列表冻结
     */
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String public_sea_freeze_list;
    
}
