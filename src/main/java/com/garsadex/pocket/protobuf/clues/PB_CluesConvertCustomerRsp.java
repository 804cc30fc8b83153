/*
 * Result code at tag 1 and error text at tag 2; both are boxed, so a value that was not sent reads
 * as null.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * 线索转客户响应
 */
public final class PB_CluesConvertCustomerRsp extends Message {
    @ProtoField(tag = 2, type = STRING)
    public String errmsg;
    @ProtoField(tag = 1, type = INT32)
    public Integer result;
}
