package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 营销标准业务字段
 */
public final class PB_MarketingStandardField extends Message {

    @ProtoField(tag = 1, type = Datatype.STRING)
    public String key;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String text;

    /** 字段分类 */
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public PB_MarketingStandardFieldCategory category;

}
