/*
 * Wire protobuf request message with an embedded PB_MarketingThirdClueInfo and an int32 count. It
 * also has four lists (channel enums, page ids, strings and promotion ids), three Booleans, two
 * further int32 fields and an embedded PB_MarketingGetThirdClueListTime.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetThirdClueListReq extends Message {
    @ProtoField(tag = 1)
    public PB_MarketingThirdClueInfo clue;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer count;
    @ProtoField(tag = 3, type = Datatype.ENUM, label = Label.REPEATED)
    public List<PB_MarketingThirdChannel> channels;
    @ProtoField(tag = 4, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> page_ids;
    /**
     * Booleans encode as varint 0 or 1, and a null Boolean is not written at all.
     */
    @ProtoField(tag = 5, type = Datatype.BOOL)
    public Boolean order_by_time;
    @ProtoField(tag = 6, type = Datatype.BOOL)
    public Boolean has_phone;
    @ProtoField(tag = 7, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> clue_submitting_types;
    /**
     * has_distributed and auto_distribute are int32 rather than Boolean, so on the wire they are
     * not limited to 0 and 1.
     */
    @ProtoField(tag = 8, type = Datatype.INT32)
    public Integer has_distributed;
    @ProtoField(tag = 9, type = Datatype.BOOL)
    public Boolean order_by_distribute_time;
    @ProtoField(tag = 10)
    public PB_MarketingGetThirdClueListTime distribute_time;
    @ProtoField(tag = 11, type = Datatype.INT32)
    public Integer auto_distribute;
    /**
     * The tag-12 key byte is 0x60, so ids [1, 2] encode as 60 01 60 02.
     */
    @ProtoField(tag = 12, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> clue_promotion_id;
}
