/*
 * Single-field response with a nullable INT32 result code at tag 1.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

/**
 * 删除成员账号响应
 */
public final class PB_CluesDelMemberRsp extends Message {
    @ProtoField(tag = 1, type = INT32)
    public Integer result;
}
