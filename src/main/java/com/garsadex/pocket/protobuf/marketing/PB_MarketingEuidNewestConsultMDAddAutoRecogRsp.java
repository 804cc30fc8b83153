/*
 * Reply to the add-auto-recognition request, using the same result code and error text pair as the
 * other Euid replies.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingEuidNewestConsultMDAddAutoRecogRsp extends Message {

    @ProtoField(tag = 1,type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2,type = Datatype.STRING)
    public String errmsg;  //错误信息、
}
