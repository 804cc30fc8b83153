/*
 * Pushed message for clue deletion, carrying two 64-bit ids, did and pid, plus a repeated list of
 * outside string ids.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingDeleteCluePush extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long pid;

    /**
     * Repeated field, so a single push can name several outside ids at once.
     */
    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> out_uids;


}
