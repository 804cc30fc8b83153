/*
 * Wire message with one int64 and two int32 fields, tags 1 to 3, each optional and boxed.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CluesMemberListReq extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;

    /**
     * No range check is made on start or limit here; a null value is left off the wire.
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer start;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer limit;

}
