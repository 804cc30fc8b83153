package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 标准地址
 */
public final class PB_StandardAddress extends Message {

    /** 省 */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String province;

    /** 市 */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String city;

    /** 区县 */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String region;

    /** 详细地址 */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String details;

}
