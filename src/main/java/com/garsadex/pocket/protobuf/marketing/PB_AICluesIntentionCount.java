/*
 * Wire message pairing an INT64 intentionId with an INT32 count under tags 1 and 2; the wire
 * matches fields by tag, not by Java name.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_AICluesIntentionCount extends Message{
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long intentionId;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer count;
}
