/*
 * Reply to the modify request, shaped like the generate reply: an integer result code under tag 1
 * and error text under tag 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingEuidModifyNewestConsultMDRsp extends Message {

    @ProtoField(tag = 1,type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2,type = Datatype.STRING)
    public String errmsg;  //错误信息、
}
