/*
 * Recycle rule set for customers: an on/off switch, timer rules for expiry and for the reminder
 * before expiry, a psid, an ordered_no_recycle flag, and lists of pid and gid values.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * <p>
 * 公海规则。
 * </p>
 */
public final class PB_CustmRecycle extends Message
{

    @ProtoField(tag = 1, type = Datatype.BOOL)
    public Boolean use_recycle;
    /**
     * 这其实是过期待回收规则。
     */
    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_CustmTimerRule> recycle_rules;

    @ProtoField(tag = 3, type = Datatype.INT64)
    public Long psid;

    /**
     * Boxed Boolean, so null, meaning unset, is distinct from false.
     */
    @ProtoField(tag = 4, type = Datatype.BOOL)
    public Boolean ordered_no_recycle;
    @ProtoField(tag = 5, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> pids;
    @ProtoField(tag = 6, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> gids;

    /**
     * 即将过期待回收规则。
     */
    @ProtoField(tag = 7, label = Label.REPEATED)
    public List<PB_CustmTimerRule> recycle_reminder_rules;

}
