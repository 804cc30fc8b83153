/*
 * Request message holding one customer filter, tag 1, that selects the customers to query.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmNCQueryCustomerNumberReq extends Message {

    @ProtoField(tag = 1)
    public PB_CustmFilter filter;
}
