/*
 * Wire protobuf message that returns an int32 result, lists of PB_MarketingFieldMap and
 * PB_MarketingAppidMode records, and a callback_url string.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetToutiaoConfigRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingFieldMap> fields;
    /**
     * The tag-3 key byte is 0x1A, and each account is written as its own length-prefixed record.
     */
    @ProtoField(tag = 3, label = Label.REPEATED)
    public List<PB_MarketingAppidMode> accounts;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String callback_url;
}
