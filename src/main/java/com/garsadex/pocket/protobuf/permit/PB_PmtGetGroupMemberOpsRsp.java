/*
 * Reply that lists the operations granted to the requested member as PB_PmtOpType values, with a
 * result code and error text.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 拉取分组成员分组操作信息
 */
public final class PB_PmtGetGroupMemberOpsRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;
    /**
     * Repeated enum field whose values are PB_PmtOpType wire numbers 1 to 9.
     */
    @ProtoField(tag = 3, label = Label.REPEATED, type =  Datatype.ENUM)
    public List<PB_PmtOpType> opTypes;
}
