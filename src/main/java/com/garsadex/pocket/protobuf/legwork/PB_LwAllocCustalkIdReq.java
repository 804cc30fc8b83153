package com.garsadex.pocket.protobuf.legwork;

import com.squareup.wire.Message;

/**
 * 申请客户说说id请求
 */
public final class PB_LwAllocCustalkIdReq extends Message {
}
