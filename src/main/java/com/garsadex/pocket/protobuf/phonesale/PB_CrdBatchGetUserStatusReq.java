/*
 * Asks for the status of many pids in one call; each entry in pidList goes on the wire as an INT64
 * under tag 1.
 */
package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CrdBatchGetUserStatusReq extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64,label=Label.REPEATED)
    public List<Long> pidList;
}
