package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 客户视图
 */
public final class PB_CustmView extends Message {

    /** 视图id */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer id;

    /** 视图名称 */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String name;

}
