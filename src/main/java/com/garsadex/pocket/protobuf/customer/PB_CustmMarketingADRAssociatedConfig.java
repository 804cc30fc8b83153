/*
 * Settings for one distribution rule, as returned in
 * PB_CustmMarketingGetADRAssociatedConfigRsp.configs: rule_id and rule_name, status and rule_type
 * typed as marketing enums, follower pids and a psid.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.marketing.PB_MarketingDistributeRuleType;
import com.garsadex.pocket.protobuf.marketing.PB_MarketingDistributeStatus;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmMarketingADRAssociatedConfig extends Message
{
    
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long rule_id;
    
    /**
     * ENUM-typed, so the field holds a PB_MarketingDistributeStatus entry rather than a raw
     * number.
     */
    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public PB_MarketingDistributeStatus status;
    
    @ProtoField(label = Message.Label.REPEATED, tag = 3, type = Message.Datatype.INT64)
    public List<Long> follower_pids;
    
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public Long psid;
    
    @ProtoField(tag = 5, type = Message.Datatype.ENUM)
    public PB_MarketingDistributeRuleType rule_type;
    
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String rule_name;
    
}
