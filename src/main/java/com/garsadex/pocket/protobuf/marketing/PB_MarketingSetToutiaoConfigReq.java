/*
 * Request for the Toutiao configuration that bundles three parts: field-map entries, a list of
 * app-id account modes, and one control message.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingSetToutiaoConfigReq extends Message {

    @ProtoField(tag = 1, label = Label.REPEATED)
    public List<PB_MarketingFieldMap> fields;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingAppidMode> accounts;

    @ProtoField(tag = 3)
    public PB_MarketingSetConfigControl control;

}
