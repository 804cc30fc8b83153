/*
 * Reply to the generate request, giving an integer result code and a text error message; either
 * may be null when unset.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingEuidGenerateMDRsp extends Message {

    @ProtoField(tag = 1,type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2,type = Datatype.STRING)
    public String errmsg;  //错误信息、
}
