/*
 * Reply bundling a result code, PB_MarketingFieldMap field mappings, PB_MarketingAccountMode
 * accounts, a PB_MarketingBaiduCallBack callback message and an auth_url string.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetBaiduConfigRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingFieldMap> fields;

    @ProtoField(tag = 3, label = Label.REPEATED)
    public List<PB_MarketingAccountMode> accounts;

    @ProtoField(tag = 4)
    public PB_MarketingBaiduCallBack callback;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public String auth_url;

}
