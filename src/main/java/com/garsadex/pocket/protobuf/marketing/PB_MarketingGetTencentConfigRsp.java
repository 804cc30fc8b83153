/*
 * Wire protobuf message that returns an int32 result, a list of PB_MarketingFieldMap entries and
 * an auth_url string.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetTencentConfigRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingFieldMap> fields;
    /**
     * Written as key byte 0x1A, then the UTF-8 byte length, then the bytes; it is left out when
     * null.
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String auth_url;
}
