/*
 * Single-field response whose result code is a nullable Integer at tag 1.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

/**
 * 添加成员账号响应
 */
public final class PB_CluesAddMemberRsp extends Message {
    @ProtoField(tag = 1, type = INT32)
    public Integer result;
}
