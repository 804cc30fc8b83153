/*
 * Reply to the review submission: a result code where zero means success, plus an optional
 * third-party error details message that is null when absent.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingToutiaoExamineRsp extends Message {

    /**
     * 错误码，0代表成功，其他见 PB_MarketingRetCode 枚举定义
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2)
    public PB_MarketingThirdErrorResponse error;

}
