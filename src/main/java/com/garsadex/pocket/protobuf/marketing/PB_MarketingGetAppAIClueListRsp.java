/*
 * Reply with a list of PB_MarketingThirdClueInfo clues, an integer end flag and a 64-bit total,
 * alongside the result code.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetAppAIClueListRsp extends Message{

    @ProtoField(tag = 1,type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2,label = Label.REPEATED)
    public List<PB_MarketingThirdClueInfo> clues;

    @ProtoField(tag = 3,type = Datatype.INT32)
    public Integer end;

    @ProtoField(tag = 4,type = Datatype.INT64)
    public Long total;
}
