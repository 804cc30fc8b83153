/*
 * Groups three integer alert switches into one message, which the get-setting reply returns whole.
 * Each switch is a boxed Integer, so an unset one reads as null.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingDynamicAlertSetting extends Message {

    @ProtoField(tag = 1,type = Datatype.INT32)
    public Integer notify_status;                //消息推送状态

    @ProtoField(tag = 2,type = Datatype.INT32)
    public Integer type_of_wechat_clue_alert;    //是否接受微信线索提示

    @ProtoField(tag = 3,type = Datatype.INT32)
    public Integer type_of_visitor_clue_alert;   //是否接受访客线索提示
}
