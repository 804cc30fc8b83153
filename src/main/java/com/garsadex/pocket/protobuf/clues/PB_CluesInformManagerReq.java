/*
 * Request carrying one INT32 terminal value at tag 1; its allowed values are not listed in this
 * message.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

/**
 * 通知管理员请求
 */
public final class PB_CluesInformManagerReq extends Message {
    @ProtoField(tag = 1, type = INT32)
    public Integer terminal;
}
