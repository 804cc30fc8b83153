/*
 * Reply that lists a group's members as PB_PmtGroupMember entries. It also carries a result code,
 * error text and an INT32 total.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 修改分组成员-拉取分组成员列表
 *
 *
 */
public final class PB_PmtGetGroupMemberListRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;
    /**
     * Sent apart from the list, so it is not derived from the list size.
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer total;

    @ProtoField(tag = 4, label = Label.REPEATED)
    public List<PB_PmtGroupMember> list;
}
