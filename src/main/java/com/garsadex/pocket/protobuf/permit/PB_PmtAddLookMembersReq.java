package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 修改可见成员-添加可见成员
 *
 *
 */
public final class PB_PmtAddLookMembersReq extends Message {

    /*
    * 要添加成员的成员id列表
    */
    @ProtoField(tag = 1, type = Datatype.INT64,label = Label.REPEATED)
    public List<Long> pids;
}
