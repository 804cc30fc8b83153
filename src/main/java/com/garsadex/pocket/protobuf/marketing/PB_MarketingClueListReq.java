/*
 * Request carrying a PB_MarketingListSortEnum sort_type, a PB_MarketingListFilter, a
 * PB_MarketingPreInfo and an INT32 count.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingClueListReq extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public PB_MarketingListSortEnum sort_type;

    @ProtoField(tag = 2)
    public PB_MarketingListFilter filter;

    @ProtoField(tag = 3)
    public PB_MarketingPreInfo pre_info;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer count;

    /**
     * Here clue_type is a raw INT32, unlike the PB_MarketingClueType enum field in
     * PB_MarketingClue, so any number decodes without checking.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public Integer clue_type;
}
