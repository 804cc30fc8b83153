package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;

/**
 * 获取话务统计配置请求
 */
public final class PB_CsGetConfigReq extends Message {
}
