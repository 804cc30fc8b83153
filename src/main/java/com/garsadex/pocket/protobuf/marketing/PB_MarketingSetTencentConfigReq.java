/*
 * Request message carrying a repeated list of field-map entries under tag 1 for the Tencent
 * configuration.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingSetTencentConfigReq extends Message {

    @ProtoField(tag = 1, label = Label.REPEATED)
    public List<PB_MarketingFieldMap> fields;

}
