package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 客户标签
 */
public final class PB_CustmLabel extends Message {

    /** 标签id */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long id;

    /** 原始标签id */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long ori_id;

    /** 标签名称 */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String name;

}
