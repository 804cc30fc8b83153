package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;

/**
 * 获取导入限制条件
 */
public final class PB_CustmGetImportLimitReq extends Message
{
}
