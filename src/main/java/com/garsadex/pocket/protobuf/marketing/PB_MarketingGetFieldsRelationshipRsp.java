/*
 * Wire protobuf message that pairs an int32 result with a list of PB_MarketingFieldsRelationship
 * entries.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetFieldsRelationshipRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    /**
     * Each entry is written as its own tag-2 record, under key byte 0x12 and a length prefix.
     */
    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingFieldsRelationship> fields;
}
