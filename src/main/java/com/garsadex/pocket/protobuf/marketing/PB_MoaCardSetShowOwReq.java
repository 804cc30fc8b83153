/*
 * Request with one nullable Boolean at tag 1; leaving it null leaves the field out of the
 * encoding.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaCardSetShowOwReq extends Message
{
    /**
     * 是否显示顾问卡片到资料卡
     */
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean is_show;
}
