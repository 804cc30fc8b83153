/*
 * Wire message with an int32 result, a repeated PB_Customer list and two int32 counters, ended and
 * total.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmAnalysisIrListRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_Customer> custms;

    /**
     * Plain int32, not a bool, so the receiver compares its number rather than a flag.
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer ended;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public Integer total;

}
