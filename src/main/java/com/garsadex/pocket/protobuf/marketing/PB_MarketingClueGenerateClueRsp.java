/*
 * Returns an INT32 result, an INT64 clue_id, an access_num count and two flags, generate_md and
 * relate_material.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingClueGenerateClueRsp extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long clue_id;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer access_num;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean generate_md;

    /**
     * A Boolean wrapper, so null (absent) is distinct from false and must be checked before
     * unboxing.
     */
    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public Boolean relate_material;
}
