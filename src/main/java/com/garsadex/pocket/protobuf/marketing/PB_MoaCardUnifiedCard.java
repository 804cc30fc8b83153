/*
 * Company-wide card made of an ENUM switch, a thumbnail attachment and a name string. The fields
 * are declared in reverse tag order; the tags, not the declaration order, fix the wire layout.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.garsadex.pocket.protobuf.attachment.PB_Attachment;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 统一名片
 */
public final class PB_MoaCardUnifiedCard extends Message
{
    /**
     * 统一预览名片开关
     */
    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public PB_MoaCardManagerSwitch unified_switch;

    /**
     * （详情:操作默认头像时不需要填）
     */
    @ProtoField(tag = 2)
    public PB_Attachment logo_thumbnail;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String company_name;
}
