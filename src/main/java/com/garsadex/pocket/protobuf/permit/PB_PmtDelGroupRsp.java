/*
 * Reply to deleting a group: an INT32 result code at tag 1 and error text at tag 2.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 创建编辑分组信息-删除分组
 *
 *
 */
public final class PB_PmtDelGroupRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;
}
