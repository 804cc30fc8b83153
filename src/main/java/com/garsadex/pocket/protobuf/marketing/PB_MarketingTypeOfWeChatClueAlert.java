/*
 * Mirrors the visitor clue-alert enum: the same three kinds and the same wire values 1 to 3, under
 * its own MTOWCCA prefix. Each *_VAL constant must equal its @ProtoEnum number.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 在线客服新线索消息通知类型
 */
public enum PB_MarketingTypeOfWeChatClueAlert {
    @ProtoEnum(1) MTOWCCA_CLUE_INITIATE_CONTACT,            //客户发起会话
    @ProtoEnum(2) MTOWCCA_CLUE_WITH_CONTACT_INTENTION,      //客户表达留联意愿
    @ProtoEnum(3) MTOWCCA_CLUE_ACCESS_MARKETING_MATERIAL;   //客户点击营销物料

    public static final int MTOWCCA_CLUE_INITIATE_CONTACT_VAL = 1;
    public static final int MTOWCCA_CLUE_WITH_CONTACT_INTENTION_VAL = 2;
    public static final int MTOWCCA_CLUE_ACCESS_MARKETING_MATERIAL_VAL = 3;
}
