package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 客户类型记录
 */
public final class PB_CustmTypeRecord extends Message {

    /** 客户类型 */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_CustmType type;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long updateTime;

}
