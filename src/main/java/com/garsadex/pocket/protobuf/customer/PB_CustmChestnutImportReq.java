/*
 * Wire message combining types from the clues package: a list of PB_ChestnutClue, a list of
 * PB_CluesFieldsRelationship, an int64 psid and a PB_CluesServerType.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.clues.PB_ChestnutClue;
import com.garsadex.pocket.protobuf.clues.PB_CluesFieldsRelationship;
import com.garsadex.pocket.protobuf.clues.PB_CluesServerType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmChestnutImportReq extends Message {

    @ProtoField(tag = 1, label = Label.REPEATED)
    public List<PB_ChestnutClue> clues;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_CluesFieldsRelationship> fields_relationship;

    /**
     * An int64, separate from the two lists above.
     */
    @ProtoField(tag = 3, type = Datatype.INT64)
    public Long psid;

    /**
     * Uses the clues package enum PB_CluesServerType, so its numbers follow that enum's
     * annotations.
     */
    @ProtoField(tag = 4, type = Datatype.ENUM)
    public PB_CluesServerType server_type;

}
