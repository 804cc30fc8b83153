/*
 * Request holding a single PB_CustmFilter, the same type that PB_CustmGetListReq uses at tag 9.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmGetMobileReq extends Message
{
    
    @ProtoField(tag = 1)
    public PB_CustmFilter filter;
    
}
