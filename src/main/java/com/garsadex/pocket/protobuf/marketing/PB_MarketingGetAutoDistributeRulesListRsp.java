/*
 * Reply returning a result code and a repeated list of PB_MarketingAutoDistributeRule entries.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingGetAutoDistributeRulesListRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingAutoDistributeRule> rules;
}
