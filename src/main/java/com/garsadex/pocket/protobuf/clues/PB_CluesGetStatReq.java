package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Stat query over a repeated list of dids, narrowed by version and status and paged by start and
 * limit.
 */
public final class PB_CluesGetStatReq extends Message {
    @ProtoField(label = REPEATED, tag = 1, type = INT64)
    public List<Long> dids;
    @ProtoField(tag = 4, type = INT32)
    public Integer limit;
    @ProtoField(tag = 3, type = INT32)
    public Integer start;
    /**
     * version and status are INT32, the same types as the matching fields of PB_CluesCompany.
     */
    @ProtoField(tag = 5, type = INT32)
    public Integer status;
    @ProtoField(tag = 2, type = INT32)
    public Integer version;
}
