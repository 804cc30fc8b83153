/*
 * Record carried by PB_MoaMicroOWGetRsp, PB_MoaMicroOWSetReq and PB_MoaMicroOWAppGetRsp: a 64-bit
 * did, a string template id, contents text, an INT32 version and a 64-bit modify_time, all as
 * nullable boxed values.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaMicroOW extends Message
{
    /**
     * 微信名片ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long did;

    /**
     * 顾问卡片模板ID
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String ow_id;

    /**
     * 消息内容。可能是json格式的字符串
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String contents;

    /**
     * 版本
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer version;


    /**
     * 修改时间
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public Long modify_time;
}
