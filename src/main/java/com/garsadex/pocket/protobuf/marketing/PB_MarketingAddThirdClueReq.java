/*
 * Carries the clue as raw BYTES, so the sender and receiver decide its layout, not this message.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingAddThirdClueReq extends Message {

    @ProtoField(tag = 1,type = Datatype.BYTES)
    public ByteString clue;
}
