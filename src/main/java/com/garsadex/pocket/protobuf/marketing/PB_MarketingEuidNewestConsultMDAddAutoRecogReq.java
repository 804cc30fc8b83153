/*
 * Request pairing one outside string id with a repeated list of PB_MarketingMDAutoRecog contexts;
 * it lacks the did and pid that the matching push carries.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingEuidNewestConsultMDAddAutoRecogReq extends Message {

    @ProtoField(tag = 1,type = Datatype.STRING)
    public String external_unique_id;

    @ProtoField(tag = 2,label = Label.REPEATED)
    public List<PB_MarketingMDAutoRecog> auto_recog_contexts;
}
