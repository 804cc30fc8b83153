/*
 * Response carrying a result code, an error message, and a canOpen value that is sent as INT32
 * rather than BOOL.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * 是否可以开通免费版线索服务响应
 */
public final class PB_CluesCanOpenFreeRsp extends Message {
    /**
     * Tag 3, after result and errmsg, and read as an Integer, so callers compare numbers, not
     * booleans.
     */
    @ProtoField(tag = 3, type = INT32)
    public Integer canOpen;
    @ProtoField(tag = 2, type = STRING)
    public String errmsg;
    @ProtoField(tag = 1, type = INT32)
    public Integer result;
}
