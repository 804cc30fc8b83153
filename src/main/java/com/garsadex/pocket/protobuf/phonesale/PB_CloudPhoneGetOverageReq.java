package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;

/**
 * 查询云电话余量请求
 */
public final class PB_CloudPhoneGetOverageReq extends Message {
}
