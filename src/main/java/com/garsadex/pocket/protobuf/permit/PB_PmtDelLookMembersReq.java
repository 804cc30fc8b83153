package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 修改可见成员-删除可见成员
 *
 *
 */
public final class PB_PmtDelLookMembersReq extends Message {

    /*
    * 要删除成员的成员id列表
    */
    @ProtoField(tag = 1, type = Datatype.INT64,label = Label.REPEATED)
    public List<Long> pids;
}
