/*
 * Reply carrying only an int32 result, which stays null when unset.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmMarketingConfigSetRsp extends Message
{
    
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;
    
}
