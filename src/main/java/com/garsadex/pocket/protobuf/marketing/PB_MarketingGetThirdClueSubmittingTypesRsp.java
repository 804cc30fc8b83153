/*
 * Wire protobuf message that returns an int32 result and a list of strings, each written as a
 * separate tag-2 record under key byte 0x12.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetThirdClueSubmittingTypesRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> clue_submitting_types;
}
