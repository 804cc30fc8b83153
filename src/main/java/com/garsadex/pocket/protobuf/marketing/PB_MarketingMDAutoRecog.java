package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 咨询动态中自动识别的内容
 */
public final class PB_MarketingMDAutoRecog extends Message {

    /** 识别类型 */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer type;

    /** 识别内容 */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String content;

}
