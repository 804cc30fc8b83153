/*
 * Request that removes the member ids in pids from the group identified by groupId.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 修改分组成员-删除分组成员
 *
 *
 */
public final class PB_PmtDelGroupMembersReq extends Message {

    /**
     * Names the single group that every id in pids is removed from.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public  Long groupId;

    /*
    * 要删除成员的成员id列表
    */
    @ProtoField(tag = 2, type = Datatype.INT64,label = Label.REPEATED)
    public List<Long> pids;

}
