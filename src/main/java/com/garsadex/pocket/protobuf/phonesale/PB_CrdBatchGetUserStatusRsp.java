/*
 * Answers the batch status request with a result code, an error message and a list of
 * PB_CrdUserStats entries, each of which carries its own pid.
 */
package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CrdBatchGetUserStatusRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

    @ProtoField(tag = 3,label=Label.REPEATED)
	public List<PB_CrdUserStats> statsList;
}
