package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 设置 默认管理人员
 */
public final class PB_MoaMicroOwSetManageReq extends Message
{
    /**
     * 管理人 pid 集
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public List<Long> pids;
}
