package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 线索信息
 */
public final class PB_MarketingClueInfo extends Message {

    /** 第三方线索信息 */
    @ProtoField(tag = 1)
    public PB_MarketingThirdClueInfo third_clue_info;

    /** AI线索信息 */
    @ProtoField(tag = 2)
    public PB_MarketingAIClueInfo ai_clue_info;

}
