package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 名片开关属性
 */
public final class PB_MoaCardCtrl extends Message
{


    /**
     * 微信名片场景码
     */
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean card_message;

    /**
     * 是否显示 固定个人履历
     */
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean individual_resume;

    /**
     * 是否显示 实时更新头像
     */
    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean self_photograph;
}
