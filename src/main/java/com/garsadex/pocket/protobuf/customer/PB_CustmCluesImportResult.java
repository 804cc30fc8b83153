/*
 * Wire message with an int64 custmid, a string clue_id, an int32 result and a repeated int64 list,
 * at tags 1 to 4.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmCluesImportResult extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long custmid;

    /**
     * Declared as a string, unlike the int64 custmid.
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String clue_id;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 4, label = Label.REPEATED, type = Datatype.INT64)
    public List<Long> custm_num_limited_pid;

}
