/*
 * Request with the same two-field layout as the generate request: an outside string id plus a
 * PB_MarketingDynamics record.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingEuidModifyNewestConsultMDReq extends Message {

    @ProtoField(tag = 1,type = Datatype.STRING)
    public String external_unique_id;

    @ProtoField(tag = 2)
    public PB_MarketingDynamics md;
}
