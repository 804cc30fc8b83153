/*
 * Wire message with a nested PB_CustmAnalysisCond at tag 1 and five numeric fields at tags 2 to 6.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmAnalysisIrListReq extends Message {

    /**
     * No Datatype is given, so this field is a nested PB_CustmAnalysisCond message.
     */
    @ProtoField(tag = 1)
    public PB_CustmAnalysisCond cond;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long last_lftime;

    /**
     * Unlike skip at tag 6, size is int64.
     */
    @ProtoField(tag = 3, type = Datatype.INT64)
    public Long size;

    @ProtoField(tag = 4, type = Datatype.INT64)
    public Long ir_token;

    @ProtoField(tag = 5, type = Datatype.INT64)
    public Long last_cid;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public Integer skip;

}
