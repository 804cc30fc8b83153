/*
 * Response to a permit-setting request that carries only a result code, where zero means success.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingSetPermitRsp extends Message {

    /**
     * 错误码，0代表成功，其他见 PB_MarketingRetCode 枚举定义
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

}
