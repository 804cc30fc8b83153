package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 客户数量上限配置
 */
public final class PB_CustmMaxCustmNumConfig extends Message {

    /** 是否开启 */
    @ProtoField(tag = 1, type = Datatype.BOOL)
    public Boolean on;

    /** 最大客户数 */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer max_num;

}
