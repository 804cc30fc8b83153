/*
 * Reply to adding visible members: an INT32 result code at tag 1 and error text at tag 2.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 修改可见成员-添加可见成员
 *
 *
 */
public final class PB_PmtAddLookMembersRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;
}
