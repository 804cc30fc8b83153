/*
 * Paged list request: a nested PB_CluesFilterList plus INT32 start and limit values.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

/**
 * 获取线索列表请求
 */
public final class PB_CluesGetListReq extends Message {
    @ProtoField(tag = 1)
    public PB_CluesFilterList filter;
    @ProtoField(tag = 3, type = INT32)
    public Integer limit;
    /**
     * start has tag 2 and limit tag 3, the reverse of their declaration order.
     */
    @ProtoField(tag = 2, type = INT32)
    public Integer start;
}
