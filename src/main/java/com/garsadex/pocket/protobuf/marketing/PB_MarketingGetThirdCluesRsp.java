/*
 * Wire protobuf message that returns an int32 result and a list of PB_MarketingThirdClueInfo
 * records, each written as its own tag-2 record.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetThirdCluesRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingThirdClueInfo> clues;
}
