package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 线索分类 (微信留资)
 */
public enum PB_MarketingClueType {
    /** 微信卡片 */
    @ProtoEnum(1)
    MCT_WECHAT_CARD,
    /** 微信会话 */
    @ProtoEnum(2)
    MCT_WECHAT_SESSION;

    public static final int MCT_WECHAT_CARD_VAL = 1;
    public static final int MCT_WECHAT_SESSION_VAL = 2;
}
