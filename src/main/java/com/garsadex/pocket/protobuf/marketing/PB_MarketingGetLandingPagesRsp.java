/*
 * Wire protobuf message with an int32 result at tag 1 and a list of PB_MarketingLandingPage
 * records at tag 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetLandingPagesRsp extends Message {
    /**
     * The key byte is 0x08, and a negative int32 varint takes ten bytes.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingLandingPage> pages;
}
