/*
 * Response with an int32 result and a repeated list of PB_CustmMarketingADRAssociatedConfig, each
 * holding one rule's rule_id, status and followers.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmMarketingGetADRAssociatedConfigRsp extends Message
{
    
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;
    
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public List<PB_CustmMarketingADRAssociatedConfig> configs;
    
}
