/*
 * Response holding only the INT32 result code at tag 1, which is null when it is not sent.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

/**
 * 通知管理员响应
 */
public final class PB_CluesInformManagerRsp extends Message {
    @ProtoField(tag = 1, type = INT32)
    public Integer result;
}
