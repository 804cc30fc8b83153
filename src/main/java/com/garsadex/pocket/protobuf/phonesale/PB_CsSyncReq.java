package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;

/**
 * 话务统计同步请求
 */
public final class PB_CsSyncReq extends Message {
}
