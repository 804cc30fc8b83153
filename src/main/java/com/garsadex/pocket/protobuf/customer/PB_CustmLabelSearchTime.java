/*
 * Pairs an int32 labelId with a PB_CustmSearchTime for the label's modify time; both fields are
 * optional.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmLabelSearchTime extends Message
{
    
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer labelId;
    
    @ProtoField(tag = 2)
    public PB_CustmSearchTime modifyTime;
    
}
