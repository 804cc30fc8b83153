/*
 * Wire message with three nested messages: a PB_CustmMultiSearchReq filter, a PB_Customer and a
 * PB_CustomerCtrol.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmBatchModifyCustomerReq extends Message {

    @ProtoField(tag = 1)
    public PB_CustmMultiSearchReq filter;

    @ProtoField(tag = 2)
    public PB_Customer custm;

    @ProtoField(tag = 3)
    public PB_CustomerCtrol custctrol;

}
