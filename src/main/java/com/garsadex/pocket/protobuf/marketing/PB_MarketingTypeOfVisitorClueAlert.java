/*
 * Lists three visitor clue-alert kinds, carried on the wire as values 1 to 3. Each *_VAL constant
 * repeats the matching @ProtoEnum number, so the two must change together.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

/**
 * 微信营销线索消息通知类型
 */
public enum PB_MarketingTypeOfVisitorClueAlert {
    @ProtoEnum(1) MTOVCA_CLUE_INITIATE_CONTACT,            //来访客户发起会话
    @ProtoEnum(2) MTOVCA_CLUE_WITH_CONTACT_INTENTION,      //来访客户表达留联意愿
    @ProtoEnum(3) MTOVCA_CLUE_ACCESS_MARKETING_MATERIAL;   //来访客户点击营销物料

    public static final int MTOVCA_CLUE_INITIATE_CONTACT_VAL = 1;
    public static final int MTOVCA_CLUE_WITH_CONTACT_INTENTION_VAL = 2;
    public static final int MTOVCA_CLUE_ACCESS_MARKETING_MATERIAL_VAL = 3;
}
