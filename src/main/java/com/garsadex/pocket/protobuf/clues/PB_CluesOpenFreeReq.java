/*
 * Wire message with one optional field: a PB_CluesServerType enum at tag 1.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CluesOpenFreeReq extends Message {
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_CluesServerType server_type;

}
