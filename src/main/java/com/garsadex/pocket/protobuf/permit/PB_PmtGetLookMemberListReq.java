/*
 * Paged request for the visible-member list. Skip is a whole PB_PmtLookMember record and limit is
 * an INT32 page size.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 查询可见成员列表-拉取可见成员列表
 *
 *
 */
public final class PB_PmtGetLookMemberListReq extends Message {
    @ProtoField(tag = 1)
    public PB_PmtLookMember skip;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer limit;
}
