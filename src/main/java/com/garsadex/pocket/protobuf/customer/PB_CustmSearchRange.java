package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 数量范围条件
 */
public final class PB_CustmSearchRange extends Message {

    /** 最小值 */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long min;

    /** 最大值 */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long max;

}
