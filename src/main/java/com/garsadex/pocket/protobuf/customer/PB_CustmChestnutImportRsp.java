/*
 * Wire message with an int32 result, a repeated list of PB_CustmCluesImportResult and an int32
 * limit_count.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmChestnutImportRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    /**
     * Same element type that PB_CustmCluesImportPush carries at tag 1.
     */
    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_CustmCluesImportResult> results;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer limit_count;

}
