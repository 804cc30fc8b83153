/*
 * Overall INT32 result plus a repeated list of PB_MarketingAIClueToCustmResult entries; tag 2 has
 * no type, so the entries encode as nested messages.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingAIClueToCustmRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingAIClueToCustmResult> results;
}
