/*
 * Wire message with an int32 result, a string errmsg and two int32 counters, successes and
 * noEditingRights.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmBatchModifyCustomerRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

    /**
     * successes and noEditingRights are separate counters; nothing here ties their sum to any
     * total.
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer successes;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public Integer noEditingRights;

}
