/*
 * Response carrying a result code, a repeated list of source and destination field pairs, and an
 * INT32 update value.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * 获取源-目标字段对应关系响应
 */
public final class PB_CluesGetFieldsRelationshipRsp extends Message {
    /**
     * Repeated nested messages, each pairing src and des PB_CluesKeyText values.
     */
    @ProtoField(label = REPEATED, tag = 2)
    public List<PB_CluesFieldsRelationship> fields_relationship;
    @ProtoField(tag = 1, type = INT32)
    public Integer result;
    /**
     * INT32 at tag 3, separate from the result code at tag 1.
     */
    @ProtoField(tag = 3, type = INT32)
    public Integer update;
}
