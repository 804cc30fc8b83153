/*
 * Wire protobuf message that carries a single uid string at tag 1, under key byte 0x0A.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingH5LoginTrtcPush extends Message {
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String uid;
}
