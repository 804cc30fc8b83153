/*
 * Search request taking a name string, an INT64 pre_time, an INT32 count and two repeated INT64
 * lists, pids and gids.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingClueSearchReq extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String name;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long pre_time;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer count;

    /**
     * Both lists have no initializer, so they stay null until a List is assigned.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public List<Long> pids;

    @ProtoField(tag = 5, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public List<Long> gids;
}
