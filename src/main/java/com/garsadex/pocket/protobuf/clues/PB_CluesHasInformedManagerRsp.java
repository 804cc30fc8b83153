/*
 * Result code at tag 1 and a BOOL informed flag at tag 2; a flag that was not sent reads as null,
 * not false.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;

public final class PB_CluesHasInformedManagerRsp extends Message {
    @ProtoField(tag = 2, type = BOOL)
    public Boolean informed;
    @ProtoField(tag = 1, type = INT32)
    public Integer result;
}
