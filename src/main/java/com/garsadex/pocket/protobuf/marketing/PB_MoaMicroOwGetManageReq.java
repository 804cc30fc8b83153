package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

/**
 * 获取 默认管理人员
 */
public final class PB_MoaMicroOwGetManageReq extends Message
{
}
