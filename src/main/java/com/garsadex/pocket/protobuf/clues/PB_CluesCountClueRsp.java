/*
 * Quota response: daily quota and usage, monthly quota and usage, a recent usage count and a
 * remaining count, alongside the result and errmsg fields used by the other responses.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * 查询剩余线索数量响应
 */
public final class PB_CluesCountClueRsp extends Message {
    /**
     * Every counter in tags 3 to 8 is INT32, so a count above Integer.MAX_VALUE cannot be carried.
     */
    @ProtoField(tag = 4, type = INT32)
    public Integer dailyQuota;
    @ProtoField(tag = 3, type = INT32)
    public Integer dailyUsage;
    @ProtoField(tag = 2, type = STRING)
    public String errmsg;
    @ProtoField(tag = 7, type = INT32)
    public Integer monthQuota;
    @ProtoField(tag = 6, type = INT32)
    public Integer monthUsage;
    @ProtoField(tag = 5, type = INT32)
    public Integer recentUsage;
    @ProtoField(tag = 8, type = INT32)
    public Integer remain;
    @ProtoField(tag = 1, type = INT32)
    public Integer result;
}
