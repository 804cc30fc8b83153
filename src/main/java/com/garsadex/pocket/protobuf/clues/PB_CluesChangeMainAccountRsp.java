/*
 * Result code at tag 1 and error text at tag 2, the same tag pair used by the convert-customer and
 * can-open-free responses.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class PB_CluesChangeMainAccountRsp extends Message {
    @ProtoField(tag = 2, type = STRING)
    public String errmsg;
    @ProtoField(tag = 1, type = INT32)
    public Integer result;
}
