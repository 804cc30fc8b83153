/*
 * Response whose only content is an INT32 result code under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaMicroOWNotifyAdminRsp extends Message
{
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;
}
