/*
 * One automatic distribution rule as a Wire message. It holds its id, name, status, creation time,
 * rule type and use type; many repeated or enum clue fields such as times, channels, pages, areas,
 * levels, clue types, task, promotion and intention ids, and phone, landline, WeChat-number and
 * call-record flags; and the distribute_type, followers, psid and next_follower fields.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingAutoDistributeRule extends Message{

    /**
     * Numbering starts at tag 2, and no field here uses tag 1.
     */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long rule_id;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public String name;

    /**
     * Plain INT32 values, unlike new_clue_times below, which holds structured begin and end pairs.
     */
    @ProtoField(tag = 4, type = Datatype.INT32, label = Label.REPEATED)
    public List<Integer> clue_time;

    @ProtoField(tag = 5, type = Datatype.ENUM, label = Label.REPEATED)
    public List<PB_MarketingThirdChannel> third_channel;

    @ProtoField(tag = 6, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> page_id;

    /**
     * distribute_type, followers and psid also appear in PB_MarketingAIClueToCustmReq, but under
     * tags 2, 3 and 5 instead of 7, 8 and 9, so bytes of one message cannot be decoded as the
     * other.
     */
    @ProtoField(tag = 7, type = Datatype.ENUM)
    public PB_MarketingDistributeType distribute_type;

    @ProtoField(tag = 8, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> followers;

    @ProtoField(tag = 9, type = Datatype.INT64)
    public Long psid;

    @ProtoField(tag = 10, type = Datatype.ENUM)
    public PB_MarketingDistributeStatus status;

    @ProtoField(tag = 11, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> area;

    @ProtoField(tag = 12, type = Datatype.INT64)
    public Long next_follower;

    @ProtoField(tag = 13, type = Datatype.INT64)
    public Long create_time;

    @ProtoField(tag = 14, type = Datatype.ENUM)
    public PB_MarketingDistributeRuleType rule_type;

    @ProtoField(tag = 15, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> clue_level;

    @ProtoField(tag = 16, type = Datatype.ENUM)
    public PB_MarketingHasPhone phone;

    @ProtoField(tag = 17, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> clue_submitting_types;

    @ProtoField(tag = 18, label = Label.REPEATED)
    public List<PB_MarketingAutoDistributeClueTime> new_clue_times;

    @ProtoField(tag = 19, type = Datatype.ENUM)
    public PB_MarketingHasLandline landline;

    @ProtoField(tag = 20, type = Datatype.ENUM)
    public PB_MarketingHasWeChatNumber wechat_number;

    @ProtoField(tag = 21, type = Datatype.ENUM)
    public PB_MarketingHasCallRecord call_record;

    @ProtoField(tag = 22,label = Label.REPEATED,type = Datatype.ENUM)
    public List<PB_MarketingClueType> clue_type;

    @ProtoField(tag = 23,label = Label.REPEATED,type = Datatype.INT64)
    public List<Long> clue_task_id;

    @ProtoField(tag = 24,label = Label.REPEATED,type = Datatype.INT64)
    public List<Long> clue_promotion_id;

    @ProtoField(tag = 25,label = Label.REPEATED,type = Datatype.INT64)
    public List<Long> clueIntentionId;

    @ProtoField(tag = 26,type = Datatype.ENUM)
    public PB_MarketingRuleUseType ruleUseType;
}
