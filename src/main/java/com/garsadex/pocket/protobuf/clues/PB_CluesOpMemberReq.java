/*
 * Wire message with one int64 did and a repeated int64 list of pids.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CluesOpMemberReq extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;

    /**
     * Duplicates in the list are kept as given, since nothing in this message removes them.
     */
    @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> pids;

}
