/*
 * Wire enum, numbered 1 to 3, telling whether a message carries the full alert setting or only one
 * of its two clue-alert switches. The int constants repeat those numbers.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingDynamicAlertSettingCtrl {

    @ProtoEnum(1)
    MDASC_DYNAMIC_ALERT_SETTING,    //传全量设置

    @ProtoEnum(2)
    MDASC_TYPE_OF_WECHAT_CLUE_ALERT,//传微信消息提示

    @ProtoEnum(3)
    MDASC_TYPE_OF_VISITOR_CLUE_ALERT;  //传访客消息提示

    public static final int MDASC_DYNAMIC_ALERT_SETTING_VAL      = 1;
    public static final int MDASC_TYPE_OF_WECHAT_CLUE_ALERT_VAL  = 2;
    public static final int MDASC_TYPE_OF_VISITOR_CLUE_ALERT_VAL = 3;
}
