/*
 * Wire message pairing an INT64 level_id with an INT32 count under tags 1 and 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_AICluesLevelCount extends Message{
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long level_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer count;
}
