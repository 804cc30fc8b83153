/*
 * Request message carrying the 64-bit id of one landing page to delete, with no other selector
 * field.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingDelLandingPageReq extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long page_id;         //页面ID
}
