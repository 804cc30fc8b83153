/*
 * Request that pairs a psid with a repeated list of INT64 clue ids to convert.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * 线索转客户请求
 */
public final class PB_CluesConvertCustomerReq extends Message {
    /**
     * INT64 ids, the same type as PB_CluesInfo.clueId and unlike the STRING clueId in
     * PB_ChestnutClue.
     */
    @ProtoField(label = REPEATED, tag = 2, type = INT64)
    public List<Long> clueIds;
    @ProtoField(tag = 1, type = INT64)
    public Long psid;
}
