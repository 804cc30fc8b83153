/*
 * Wire message wrapping one nested PB_CustmCommonFilter at tag 1.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmCommonSearchReq extends Message {

    @ProtoField(tag = 1)
    public PB_CustmCommonFilter filter;

}
