/*
 * Request to import third-party marketing clues. clues and fields_relationship come from the
 * marketing package, and allot_way chooses how followers are assigned among follower_pids. psid
 * and rule_id are carried as extra ids.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.marketing.PB_MarketingFieldsRelationship;
import com.garsadex.pocket.protobuf.marketing.PB_MarketingThirdClueInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmMarketingCluesImportReq extends Message
{
    
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public List<PB_MarketingThirdClueInfo> clues;
    
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public List<PB_MarketingFieldsRelationship> fields_relationship;
    
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public Long psid;
    
    @ProtoField(tag = 4, type = Message.Datatype.ENUM)
    public PB_CustmFollowerAllotWay allot_way;
    
    @ProtoField(label = Message.Label.REPEATED, tag = 5, type = Message.Datatype.INT64)
    public List<Long> follower_pids;
    
    /**
     * PB_CustmMarketingCluesImportRsp has a next_allot_follower field of the same name and int64
     * type.
     */
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public Long next_allot_follower;
    
    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public Long rule_id;
    
}
