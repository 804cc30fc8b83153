/*
 * Request with the same first four fields and tags as PB_MarketingClueListReq, adding reverse and
 * skip, and moving clue_type to tag 7.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingClueWebListReq extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public PB_MarketingListSortEnum sort_type;

    @ProtoField(tag = 2)
    public PB_MarketingListFilter filter;

    @ProtoField(tag = 3)
    public PB_MarketingPreInfo pre_info;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer count;

    /**
     * A Boolean wrapper, so null is distinct from false.
     */
    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public Boolean reverse;

    /**
     * An INT32 skip sits beside count; both are nullable Integers.
     */
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public Integer skip;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public Integer clue_type;
}
