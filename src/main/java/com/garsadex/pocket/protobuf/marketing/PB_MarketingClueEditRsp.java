/*
 * Holds only an INT32 result under tag 1, a boxed Integer that is null when absent.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingClueEditRsp extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;
}
