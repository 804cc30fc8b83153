/*
 * Request whose only field is a nullable 64-bit pid under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaCardCheckReq extends Message
{
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long pid;
}
