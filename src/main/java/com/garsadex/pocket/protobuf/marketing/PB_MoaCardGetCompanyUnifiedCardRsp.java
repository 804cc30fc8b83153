/*
 * Response with a result code, error text and a PB_MoaCardUnifiedCard at tag 4. Peers must encode
 * the card under 4, because field order does not set the tags.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaCardGetCompanyUnifiedCardRsp extends Message
{
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    /**
     * 错误消息 （文字）
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String errmsg;

    /**
     * 配置的 统一预览名片 数据
     */
    @ProtoField(tag = 4)
    public PB_MoaCardUnifiedCard unified_card;
}
