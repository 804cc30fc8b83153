/*
 * One visible-member entry with the same shape as a group member: a person id and an INT64
 * creation time.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_PmtLookMember extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long pid;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long createTime;
}
