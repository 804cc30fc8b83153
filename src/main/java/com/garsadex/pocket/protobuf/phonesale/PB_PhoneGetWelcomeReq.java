package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;

/**
 * 获取欢迎语请求
 */
public final class PB_PhoneGetWelcomeReq extends Message {
}
