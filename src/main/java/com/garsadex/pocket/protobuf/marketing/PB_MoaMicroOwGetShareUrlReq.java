/*
 * Request with share_id at tag 1 and path at tag 2, identical in layout to
 * PB_MoaCardGetShareUrlReq, so either class can decode the other's bytes.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaMicroOwGetShareUrlReq extends Message {
    /**
     * 分享对象 ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String share_id;


    /**
     * 访问路径
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String path;

}
