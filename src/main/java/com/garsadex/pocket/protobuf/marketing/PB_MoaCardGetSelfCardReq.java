package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获取个人名片
 */
public final class PB_MoaCardGetSelfCardReq extends Message
{
    /**
     * 所属员工 pid
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long pid;
}
