package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

/*线索动态开关设置获取*/
public final class PB_MarketingGetDynamicAlertSettingReq extends Message {

}
