/*
 * Push message pairing one int64 did with many int64 clue_ids, so a single push can cover several
 * clues.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmMarketingClueEffectivePush extends Message
{
    
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long did;
    
    @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.INT64)
    public List<Long> clue_ids;
    
}
