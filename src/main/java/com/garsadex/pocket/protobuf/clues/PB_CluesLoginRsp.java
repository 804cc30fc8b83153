/*
 * Wire protobuf message with five optional boxed fields at tags 1 to 5; a field whose tag is
 * absent from the input stays null after decoding.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CluesLoginRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String token;

    @ProtoField(tag = 3, type = Datatype.ENUM)
    public PB_CluesServerType server_type;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public String authId;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public String url;

}
