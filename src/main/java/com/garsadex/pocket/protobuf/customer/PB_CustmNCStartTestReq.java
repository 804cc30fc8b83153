/*
 * Request holding a customer filter, tag 1, and a Boolean, tag 2, for whether already-tested
 * numbers are tested again.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmNCStartTestReq extends Message {

    @ProtoField(tag = 1)
    public PB_CustmFilter filter;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public Boolean tested_number_re_testing;
}
