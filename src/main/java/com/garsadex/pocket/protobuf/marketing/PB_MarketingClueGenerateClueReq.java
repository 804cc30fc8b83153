/*
 * Request with two enum fields, from_type and channel, under tags 3 and 4; this class assigns no
 * field to tags 1 or 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingClueGenerateClueReq extends Message {

    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public PB_MarketingClueFromEnum from_type;

    @ProtoField(tag = 4, type = Message.Datatype.ENUM)
    public PB_MarketingThirdChannel channel;
}
