package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;

/**
 * 获取 服务商&企业 管理允许获取的配置
 */
public final class PB_CustmMarketingGetADRAssociatedConfigReq extends Message
{
}
