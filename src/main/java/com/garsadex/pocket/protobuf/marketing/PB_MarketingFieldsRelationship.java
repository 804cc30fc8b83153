/*
 * Links a source PB_MarketingKeyText to a destination one, as two nested messages under tags 1 and
 * 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingFieldsRelationship extends Message{

    @ProtoField(tag = 1)
    public PB_MarketingKeyText src;

    @ProtoField(tag = 2)
    public PB_MarketingKeyText des;
}
