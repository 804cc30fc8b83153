/*
 * Sends many PB_MarketingAIClueInfo records in one request through a single repeated field under
 * tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingAddAIClueReq extends Message {

    @ProtoField(tag = 1, label = Label.REPEATED)
    public List<PB_MarketingAIClueInfo> clue_info_list;
}
