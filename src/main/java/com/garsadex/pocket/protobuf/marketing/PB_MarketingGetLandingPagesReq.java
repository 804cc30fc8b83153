/*
 * Wire protobuf message with an unpacked list of int64 page ids, so ids [5, 7] encode as bytes 08
 * 05 08 07.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetLandingPagesReq extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> page_ids;
}
