/*
 * Wire request message whose only field is an optional INT64 start index for exporting customers.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_ExportCustomerReq extends Message{

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long start; // 起始索引

}
