/*
 * Response pairing an INT32 result, tag 1, with the numbercheck package's query response, tag 2;
 * either may be null if unsent.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.numbercheck.PB_NCQueryCustomerNumberRsp;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmNCQueryCustomerNumberRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2)
    public PB_NCQueryCustomerNumberRsp rsp;
}
