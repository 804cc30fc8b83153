package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 公司话术
 */
public final class PB_MarketingVerbalTrickDoc extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long id;

    /** 话术内容 */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String content;

}
