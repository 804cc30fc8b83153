package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获取 聊天h5 的 我的名片
 */
public final class PB_MoaCardAppGetShareCardRsp extends Message
{
    /**
     * 返回的code是 0 成功, 1 失败
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    /**
     * 我的名片数据, 包含我的 头像url, 生日, 签名 等(注 string 都是已编码 需要解码)
     * 注:名片字段的所有 如果需要用在 url 中需注意编码问题
     */
    @ProtoField(tag = 2)
    public PB_MoaCard card;

    /**
     * 跳到微信获取价格的url, 需要 名片id(uid), 模板id(card_id)
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String ow_url;

    /**
     * 是否显示 顾问卡片 到 资料卡
     */
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean is_show_ow;

    /**
     * 短信模板URL
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String s_url;
}
