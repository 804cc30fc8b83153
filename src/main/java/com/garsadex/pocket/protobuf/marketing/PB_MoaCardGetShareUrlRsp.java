/*
 * Response pairing an INT32 result at tag 1 with the returned url string at tag 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaCardGetShareUrlRsp extends Message
{
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String url;
}
