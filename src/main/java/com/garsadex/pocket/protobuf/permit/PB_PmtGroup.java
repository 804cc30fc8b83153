/*
 * Group record shared by the create, modify and list messages. It holds an id, a name, the allowed
 * operation types, a creation time and a deleted-state value.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_PmtGroup extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String name;  //组名
    /**
     * Repeated enum of PB_PmtOpType values, so one group can hold several operations.
     */
    @ProtoField(tag = 3, label = Label.REPEATED, type = Datatype.ENUM)
    public List<PB_PmtOpType> opTypes;  //该组可以做的操作类型
    @ProtoField(tag = 4, type = Datatype.INT64)
    public Long createTime;
    /**
     * Sent as an INT32 flag rather than a boolean.
     */
    @ProtoField(tag = 5, type = Datatype.INT32)
    public Integer delStatus; //是否是已删除状态
}
