package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 权限设置详情
 */
public final class PB_Permit extends Message {

    /** 被设置权限的人 */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long uid;

    /** 可查看的人员 */
    @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> pids;

    /** 可查看的部门 */
    @ProtoField(tag = 3, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> gids;

}
