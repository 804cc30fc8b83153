/*
 * Member-list request for one group. Unlike the group list, paging here uses integer skip and
 * limit counts.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 修改分组成员-拉取分组成员列表
 *
 *
 */
public final class PB_PmtGetGroupMemberListReq extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long groupId;

    /**
     * This is a count of entries, not a record as in the group-list and visible-member requests.
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer skip;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer limit;
}
