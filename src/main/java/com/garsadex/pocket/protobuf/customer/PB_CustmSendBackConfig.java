package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 客户退回配置
 */
public final class PB_CustmSendBackConfig extends Message {

    /** 是否允许退回 */
    @ProtoField(tag = 1, type = Datatype.BOOL)
    public Boolean on;

}
