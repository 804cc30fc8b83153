/*
 * Request carrying one PB_MoaCardUnifiedCard at tag 1, the type that
 * PB_MoaCardGetCompanyUnifiedCardRsp returns at tag 4.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaCardSetCompanyUnifiedCardReq extends Message
{
    /**
     * 配置的 统一预览名片 数据
     */
    @ProtoField(tag = 1)
    public PB_MoaCardUnifiedCard unified_card;
}
