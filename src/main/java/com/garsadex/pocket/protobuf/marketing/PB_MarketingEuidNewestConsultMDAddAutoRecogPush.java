/*
 * Push carrying did, pid and one outside string id, together with a repeated list of
 * PB_MarketingMDAutoRecog entries, so several recognition contexts travel in a single message.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingEuidNewestConsultMDAddAutoRecogPush extends Message {

    @ProtoField(tag = 1,type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2,type = Datatype.INT64)
    public Long pid;

    @ProtoField(tag = 3,type = Datatype.STRING)
    public String external_unique_id;

    @ProtoField(tag = 4,label = Label.REPEATED)
    public List<PB_MarketingMDAutoRecog> auto_recog_contexts;

}
