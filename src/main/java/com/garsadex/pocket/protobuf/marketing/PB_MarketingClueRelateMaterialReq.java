/*
 * Request holding clue_id, task_id, material_id and pid as INT64 values and material_type as a
 * PB_MMType enum from the marketingcommon package.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.garsadex.pocket.protobuf.marketingcommon.PB_MMType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingClueRelateMaterialReq extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long clue_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long task_id;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public Long material_id;

    /**
     * The same five fields also appear in PB_MarketingClueToCustmPush under different tag numbers,
     * so copy between the two by field name, not by tag.
     */
    @ProtoField(tag = 4, type = Message.Datatype.ENUM)
    public PB_MMType material_type;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public Long pid;
}
