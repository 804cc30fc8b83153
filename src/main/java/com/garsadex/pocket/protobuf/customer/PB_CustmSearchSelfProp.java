package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 自定义属性搜索条件
 */
public final class PB_CustmSearchSelfProp extends Message {

    /** 自定义属性id */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer prop_id;

    /** 搜索值 */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String value;

}
