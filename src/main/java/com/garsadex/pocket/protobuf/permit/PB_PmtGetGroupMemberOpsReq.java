/*
 * Request for the operations available to one member, identified by the INT64 pid.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 拉取分组成员分组操作信息
 */
public final class PB_PmtGetGroupMemberOpsReq extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long pid;
}
