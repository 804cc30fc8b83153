/*
 * Request pairing one outside string id with a PB_MarketingDynamics record under tags 1 and 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingEuidGenerateMDReq extends Message {

    @ProtoField(tag = 1,type = Datatype.STRING)
    public String external_unique_id;

    @ProtoField(tag = 2)
    public PB_MarketingDynamics md;
}
