/*
 * Delete-group request that carries only the INT64 id of the group.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 创建编辑分组信息-删除分组
 *
 *
 */
public final class PB_PmtDelGroupReq extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long id;
}
