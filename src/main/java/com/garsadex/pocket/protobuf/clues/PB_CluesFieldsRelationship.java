/*
 * Pairs a source PB_CluesKeyText at tag 1 with a destination one at tag 2; both are nested
 * messages.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CluesFieldsRelationship extends Message {
    @ProtoField(tag = 2)
    public PB_CluesKeyText des;
    @ProtoField(tag = 1)
    public PB_CluesKeyText src;
}
