/*
 * One group member entry: a person id and the INT64 time the entry was created.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_PmtGroupMember extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long pid;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long createTime;
}
