/*
 * Recursive label tree node: lbl holds a PB_CustmLabel, sub_lbls nests further records with no
 * depth bound in the type, on is a boolean switch, and updateTime is an int64.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmLabelRecord extends Message
{
    
    @ProtoField(tag = 1)
    public PB_CustmLabel lbl;
    
    /**
     * 子标签列表
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public List<PB_CustmLabelRecord> sub_lbls;
    
    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean on;
    
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public Long updateTime;
    
}
