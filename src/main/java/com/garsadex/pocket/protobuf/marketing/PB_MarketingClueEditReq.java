/*
 * Wraps a single PB_MarketingClue under tag 1; null until set.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingClueEditReq extends Message {

    @ProtoField(tag = 1)
    public PB_MarketingClue clue;
}
