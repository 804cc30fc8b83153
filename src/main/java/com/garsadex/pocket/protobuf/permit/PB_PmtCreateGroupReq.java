/*
 * Create-group request that wraps one whole PB_PmtGroup message at tag 1.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 创建编辑分组信息-新建分组
 *
 *
 */
public final class PB_PmtCreateGroupReq extends Message {
    @ProtoField(tag = 1)
    public  PB_PmtGroup group;
}
