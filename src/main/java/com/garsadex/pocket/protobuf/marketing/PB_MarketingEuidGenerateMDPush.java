/*
 * Push form of the generate request: it adds the did and pid ids to the outside string id and
 * PB_MarketingDynamics record that the request carries.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingEuidGenerateMDPush extends Message {

    @ProtoField(tag = 1,type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2,type = Datatype.INT64)
    public Long pid;

    @ProtoField(tag = 3,type = Datatype.STRING)
    public String external_unique_id;

    @ProtoField(tag = 4)
    public PB_MarketingDynamics md;
}
