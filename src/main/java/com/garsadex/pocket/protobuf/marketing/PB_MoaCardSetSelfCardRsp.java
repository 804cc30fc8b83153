package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 个人名片信息的修改
 */
public final class PB_MoaCardSetSelfCardRsp extends Message
{

    /**
     * 执行结果, 0表示成功, 1表示失败
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    /**
     * 用户个人用户
     */
    @ProtoField(tag = 2)
    public PB_MoaCard card;
}
