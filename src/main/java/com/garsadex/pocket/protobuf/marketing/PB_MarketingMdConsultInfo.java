package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 咨询动态上下文
 */
public final class PB_MarketingMdConsultInfo extends Message {

    /** 咨询内容 */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String content;

    /** 自动识别的内容 */
    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingMDAutoRecog> auto_recog_contexts;

}
