/*
 * Request that adds the member ids in pids to the group identified by groupId.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 修改分组成员-添加分组成员
 *
 *
 */
public final class PB_PmtAddGroupMembersReq extends Message {

    /**
     * Names the single group that every id in pids is added to.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public  Long groupId;

    /*
    * 要添加成员的成员id列表
    */
    @ProtoField(tag = 2, type = Datatype.INT64,label = Label.REPEATED)
    public List<Long> pids;

}
