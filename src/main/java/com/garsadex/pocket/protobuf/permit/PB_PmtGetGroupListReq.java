/*
 * Paged group-list request. Skip takes a whole PB_PmtGroup record rather than a count, the same
 * type as the reply's last field, and limit is an INT32 page size.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 分组列表-获取分组列表
 *
 *
 */
public final class PB_PmtGetGroupListReq extends Message {
    @ProtoField(tag = 1)
    public PB_PmtGroup skip;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer limit;
}
