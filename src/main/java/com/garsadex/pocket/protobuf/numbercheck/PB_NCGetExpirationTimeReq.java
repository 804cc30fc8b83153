package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;

/**
 * 查询号码核验过期时间请求
 */
public final class PB_NCGetExpirationTimeReq extends Message
{
}
