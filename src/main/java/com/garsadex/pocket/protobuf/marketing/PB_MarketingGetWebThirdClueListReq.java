/*
 * Wire protobuf request message with the fields of PB_MarketingGetThirdClueListReq plus an int32
 * skip. Because skip takes tag 2, count and every later field sit one tag higher than in that
 * message, so the two encodings cannot be swapped.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetWebThirdClueListReq extends Message {
    @ProtoField(tag = 1)
    public PB_MarketingThirdClueInfo clue;
    /**
     * skip and count are plain int32 values that stay null when unset; this class checks no range
     * on them.
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer skip;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer count;
    @ProtoField(tag = 4, type = Datatype.ENUM, label = Label.REPEATED)
    public List<PB_MarketingThirdChannel> channels;
    @ProtoField(tag = 5, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> page_ids;
    @ProtoField(tag = 6, type = Datatype.BOOL)
    public Boolean order_by_time;
    @ProtoField(tag = 7, type = Datatype.BOOL)
    public Boolean has_phone;
    @ProtoField(tag = 8, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> clue_submitting_types;
    @ProtoField(tag = 9, type = Datatype.INT32)
    public Integer has_distributed;
    @ProtoField(tag = 10, type = Datatype.BOOL)
    public Boolean order_by_distribute_time;
    @ProtoField(tag = 11)
    public PB_MarketingGetThirdClueListTime distribute_time;
    @ProtoField(tag = 12, type = Datatype.INT32)
    public Integer auto_distribute;
    /**
     * The tag-13 key byte is 0x68, still a single byte because tags up to 15 fit in one key byte.
     */
    @ProtoField(tag = 13, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> clue_promotion_id;
}
