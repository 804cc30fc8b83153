package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;

/**
 * 话务统计数据上报响应
 */
public final class PB_CsDataRsp extends Message {
}
