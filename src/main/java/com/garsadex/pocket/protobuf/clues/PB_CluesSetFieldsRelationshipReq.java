/*
 * Wire message with int64 did, string supply_name, int32 update and a repeated list of
 * PB_CluesFieldsRelationship entries.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CluesSetFieldsRelationshipReq extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String supply_name;

    /**
     * Declared before tag 3 but numbered 4; update is a plain int32, so no enum limits the values
     * it can carry.
     */
    @ProtoField(tag = 4, type = Datatype.INT32)
    public Integer update;

    @ProtoField(tag = 3, label = Label.REPEATED)
    public List<PB_CluesFieldsRelationship> fields_relationship;


}
