/*
 * Login request with did and pid as INT64, lt as INT32 and a menu string, at tags 1, 2, 3 and 4
 * respectively.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class PB_CluesLoginReq extends Message {
    @ProtoField(tag = 1, type = INT64)
    public Long did;
    @ProtoField(tag = 3, type = INT32)
    public Integer lt;
    @ProtoField(tag = 4, type = STRING)
    public String menu;
    @ProtoField(tag = 2, type = INT64)
    public Long pid;
}
