/*
 * Returns an INT32 result plus an errmsg string under tag 2, each null when the sender omits it.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingCluesDeleteRsp extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String errmsg;
}
