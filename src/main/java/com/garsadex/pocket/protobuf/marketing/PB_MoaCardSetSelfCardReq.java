package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 个人名片设置
 */
public final class PB_MoaCardSetSelfCardReq extends Message
{
    /**
     * 个人用户
     */
    @ProtoField(tag = 1)
    public PB_MoaCard card;

    /**
     * 控制属性
     */
    @ProtoField(tag = 2)
    public PB_MoaCardCtrl ctrl;
}
