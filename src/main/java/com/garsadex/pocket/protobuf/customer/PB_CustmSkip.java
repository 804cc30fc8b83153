package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Paging position like PB_CustmContactSkip: an anchor customer plus the booleans last, prev,
 * cur and next.
 */
public final class PB_CustmSkip extends Message {

    @ProtoField(tag = 1)
    public PB_Customer custm;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public Boolean last;

    @ProtoField(tag = 3, type = Datatype.BOOL)
    public Boolean prev;

    @ProtoField(tag = 4, type = Datatype.BOOL)
    public Boolean cur;

    @ProtoField(tag = 5, type = Datatype.BOOL)
    public Boolean next;

}
