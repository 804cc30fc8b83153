/*
 * Reply holding only an INT32 result code under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingAddThirdClueRsp extends Message {
    @ProtoField(tag = 1,type = Datatype.INT32)
    public Integer result;
}
