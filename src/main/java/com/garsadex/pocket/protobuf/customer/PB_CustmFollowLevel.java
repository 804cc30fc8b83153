package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 跟进进度
 */
public final class PB_CustmFollowLevel extends Message {

    /** 进度名称 */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String name;

    /** 步骤 */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer step;

    /** 进度类型 */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer type;

}
