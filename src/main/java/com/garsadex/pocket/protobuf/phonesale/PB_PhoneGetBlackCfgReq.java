package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;

/**
 * 获取黑名单配置请求
 */
public final class PB_PhoneGetBlackCfgReq extends Message {
}
