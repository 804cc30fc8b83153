/*
 * Response returning a result code, error text and a PB_Attachment logo from the attachment
 * package. Any of the three stays null when its tag is absent.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.garsadex.pocket.protobuf.attachment.PB_Attachment;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaCardGetMiniProgramQRCodeLogoRsp extends Message
{
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String errmsg;

    /**
     * （详情:小程序码logo,背景颜色问题）
     */
    @ProtoField(tag = 3)
    public PB_Attachment logo;
}
