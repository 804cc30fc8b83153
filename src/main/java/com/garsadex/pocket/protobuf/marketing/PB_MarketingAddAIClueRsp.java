/*
 * Reply with an INT32 result code and an errmsg string; both are optional, so either may be absent
 * after decoding.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingAddAIClueRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;
}
