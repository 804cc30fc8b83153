/*
 * Search request with a name, an INT32 count, repeated INT64 pids and gids lists and an INT32
 * from.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingClueWebSearchReq extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String name;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer count;

    @ProtoField(tag = 3, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public List<Long> pids;

    @ProtoField(tag = 4, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public List<Long> gids;

    /**
     * Unlike PB_MarketingClueSearchReq, this class has no pre_time; it uses an INT32 named from,
     * and its tag numbers differ from that class's.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public Integer from;
}
