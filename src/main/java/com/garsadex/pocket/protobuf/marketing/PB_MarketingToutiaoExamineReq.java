/*
 * Request that submits one app-id account mode message for review under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 *  客户提交审核接口
 */
public final class PB_MarketingToutiaoExamineReq extends Message {

    @ProtoField(tag = 1)
    public PB_MarketingAppidMode account;

}
