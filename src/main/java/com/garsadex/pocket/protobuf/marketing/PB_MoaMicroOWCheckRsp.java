/*
 * Response with an INT32 result at tag 1 and a Boolean at tag 2, laid out like PB_MoaCardCheckRsp.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaMicroOWCheckRsp extends Message
{
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    /**
     * 是否曾经设置过数据
     */
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean has;
}
