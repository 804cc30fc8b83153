/*
 * Response bundling a result code, a PB_MoaMicroOW record and three extras: card_url, the
 * is_show_card flag and s_url. Its tags 1 to 5 parallel PB_MoaCardAppGetShareCardRsp with the two
 * record roles swapped.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获取 聊天h5 的 顾问卡片信息
 */
public final class PB_MoaMicroOWAppGetRsp extends Message
{
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    /**
     * ow 对象数据
     */
    @ProtoField(tag = 2)
    public PB_MoaMicroOW ow;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String card_url;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean is_show_card;

    /**
     * 短信模板URL
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String s_url;
}
