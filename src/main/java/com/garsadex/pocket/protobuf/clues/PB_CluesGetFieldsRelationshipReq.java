/*
 * Request with an INT64 did at tag 1 and a supply_name string at tag 2, used to ask for the
 * source-to-target field pairs.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * 获取源-目标字段对应关系请求
 */
public final class PB_CluesGetFieldsRelationshipReq extends Message {
    @ProtoField(tag = 1, type = INT64)
    public Long did;
    @ProtoField(tag = 2, type = STRING)
    public String supply_name;
}
