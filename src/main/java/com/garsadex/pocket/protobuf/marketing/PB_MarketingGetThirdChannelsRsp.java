/*
 * Wire protobuf message that returns an int32 result and a list of PB_MarketingThirdChannel enum
 * values.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetThirdChannelsRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    /**
     * The list is unpacked, so each value is a separate varint under key byte 0x10.
     */
    @ProtoField(tag = 2, type = Datatype.ENUM, label = Label.REPEATED)
    public List<PB_MarketingThirdChannel> channels;
}
