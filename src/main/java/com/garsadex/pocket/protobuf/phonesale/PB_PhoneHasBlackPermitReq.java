package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;

/**
 * 是否有权限看到黑名单号码请求
 */
public final class PB_PhoneHasBlackPermitReq extends Message  {

}
