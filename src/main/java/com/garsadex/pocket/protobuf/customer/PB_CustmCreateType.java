package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

/**
 * 新创建客户的创建方式
 */
public enum PB_CustmCreateType {
    /** 未知 */
    @ProtoEnum(0)
    CCT_NONE,
    /** 手动新建 */
    @ProtoEnum(1)
    CCT_HAND,
    /** 扫描名片 */
    @ProtoEnum(2)
    CCT_SCAN_CARD,
    /** 从手机通讯录导入 */
    @ProtoEnum(3)
    CCT_PHONE_CONTACT,
    /** 从excel导入 */
    @ProtoEnum(4)
    CCT_EXCEL,
    /** 网页版录入 */
    @ProtoEnum(5)
    CCT_WEB;

    public static final int CCT_NONE_VAL = 0;
    public static final int CCT_HAND_VAL = 1;
    public static final int CCT_SCAN_CARD_VAL = 2;
    public static final int CCT_PHONE_CONTACT_VAL = 3;
    public static final int CCT_EXCEL_VAL = 4;
    public static final int CCT_WEB_VAL = 5;
}
