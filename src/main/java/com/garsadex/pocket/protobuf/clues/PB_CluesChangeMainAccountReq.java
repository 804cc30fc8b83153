/*
 * Request carrying a single INT64, op_pid, at tag 1.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;

public final class PB_CluesChangeMainAccountReq extends Message {
    @ProtoField(tag = 1, type = INT64)
    public Long op_pid;
}
