/*
 * Wire protobuf message with repeated channel enums, repeated int64 page ids, a Boolean has_phone
 * and repeated strings. The same names sit at other tags in PB_MarketingGetThirdClueListReq
 * (channels is tag 1 here and tag 3 there), so the two encodings cannot be swapped.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetThirdClueStatisticsReq extends Message {
    @ProtoField(tag = 1, type = Datatype.ENUM, label = Label.REPEATED)
    public List<PB_MarketingThirdChannel> channels;
    @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> page_ids;
    @ProtoField(tag = 3, type = Datatype.BOOL)
    public Boolean has_phone;
    /**
     * Each string is a separate tag-4 record with key byte 0x22, a length prefix and UTF-8 bytes.
     */
    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> clue_submitting_types;
}
