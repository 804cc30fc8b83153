/*
 * One page of the group list. It holds a result code, error text, the groups found and a last
 * group, whose PB_PmtGroup type matches the request's skip field.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 分组列表-获取分组列表
 *
 *
 */
public final class PB_PmtGetGroupListRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;
    @ProtoField(tag = 3,label = Label.REPEATED)
    public List<PB_PmtGroup> list;
    @ProtoField(tag = 4)
    public PB_PmtGroup last;
}
