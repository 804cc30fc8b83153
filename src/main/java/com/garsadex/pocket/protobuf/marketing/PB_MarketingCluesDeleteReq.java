/*
 * Carries a repeated INT64 list of clue_ids, so one request can name several clues; null until a
 * List is assigned.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingCluesDeleteReq extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public List<Long> clue_ids;
}
