/*
 * Carries four 32-bit funnel counters as one Wire protobuf message. Each field is a boxed Integer,
 * so a count the sender leaves out decodes as null, not zero.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingConversion extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer show; //展现

    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer click; //点击

    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer clue; //线索量

    @ProtoField(tag = 4, type = Datatype.INT32)
    public Integer effective_clue; //有效线索量

}
