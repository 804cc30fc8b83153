/*
 * Wire protobuf message that holds an int32 result and a list of PB_MarketingLandingPage entries.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetLandingPageListRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    /**
     * Each page is written as a separate tag-2 record, with key byte 0x12 and a length prefix.
     */
    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingLandingPage> pages;
}
