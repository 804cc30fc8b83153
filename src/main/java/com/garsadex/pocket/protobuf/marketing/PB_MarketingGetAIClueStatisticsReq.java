package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

/** 智能营销
 */
public final class PB_MarketingGetAIClueStatisticsReq extends Message {
}
