/*
 * Request that wraps one clue-sync setting message under tag 1, null when unset.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingSetThirdClueSyncReq extends Message {

    @ProtoField(tag = 1)
    public PB_MarketingThirdClueSync clue_sync;

}
