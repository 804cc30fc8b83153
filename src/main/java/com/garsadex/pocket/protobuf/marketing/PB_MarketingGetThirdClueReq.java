/*
 * Wire protobuf message that carries two int64 ids, clue_id at tag 1 and page_id at tag 2, each
 * null when unset.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetThirdClueReq extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long clue_id;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long page_id;
}
