/*
 * Result code plus two independent BOOL flags, permit at tag 2 and privilege at tag 3, each null
 * when not sent.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;

public final class PB_CluesHasPermitRsp extends Message {
    @ProtoField(tag = 2, type = BOOL)
    public Boolean permit;
    @ProtoField(tag = 3, type = BOOL)
    public Boolean privilege;
    @ProtoField(tag = 1, type = INT32)
    public Integer result;
}
