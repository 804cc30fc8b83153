/*
 * Push message with INT64 did, pid, clue_id, task_id, material_id and customer_id, plus a
 * PB_MMType material_type.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.garsadex.pocket.protobuf.marketingcommon.PB_MMType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingClueToCustmPush extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long pid;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public Long clue_id;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public Long task_id;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public Long material_id;

    @ProtoField(tag = 6, type = Message.Datatype.ENUM)
    public PB_MMType material_type;

    /**
     * Separate from the clue identifiers above; PB_MarketingClue names its own customer field
     * custm_id.
     */
    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public Long customer_id;
}
