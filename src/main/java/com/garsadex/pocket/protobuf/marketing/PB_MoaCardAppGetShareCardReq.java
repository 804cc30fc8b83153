package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The only field carries tag 2; tag numbers must match the peer's schema.
 */
public final class PB_MoaCardAppGetShareCardReq extends Message
{
    /**
     * 发送的时候需要提供
     * （说明: 是否生成 电子名片 小程序码 为null或false, 只生成电子名片链接, 为true时返回小程序码URL）
     */
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean generate_ar;
}
