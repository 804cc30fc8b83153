/*
 * Push message about a clue: did, pid and clue_id, task and material ids with the material's
 * PB_MMType, and a repeated list of euid strings.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.garsadex.pocket.protobuf.marketingcommon.PB_MMType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingAddCluePush extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long pid;

    @ProtoField(tag = 3, type = Datatype.INT64)
    public Long clue_id;

    /**
     * 任务id
     */
    @ProtoField(tag = 4, type = Datatype.INT64)
    public Long task_id;

    /**
     * 素材id
     */
    @ProtoField(tag = 5, type = Datatype.INT64)
    public Long material_id;

    /**
     * 素材类型
     */
    @ProtoField(tag = 6, type = Datatype.ENUM)
    public PB_MMType material_type;

    /**
     * Repeated string field, so one push can name several euids; an empty list writes no bytes for
     * tag 7.
     */
    @ProtoField(tag = 7, type = Datatype.STRING,label = Label.REPEATED)
    public List<String> euids;
}
