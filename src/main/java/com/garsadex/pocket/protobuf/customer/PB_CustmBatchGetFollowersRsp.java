/*
 * Wire message with an int32 result, a string errmsg and a repeated int64 list of pids.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmBatchGetFollowersRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

    /**
     * Element type is given explicitly as INT64, so each pid is a varint-encoded long.
     */
    @ProtoField(tag = 3, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> pids;

}
