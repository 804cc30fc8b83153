package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;

/**
 * 查询剩余线索数量请求
 */
public final class PB_CluesCountClueReq extends Message {
}
