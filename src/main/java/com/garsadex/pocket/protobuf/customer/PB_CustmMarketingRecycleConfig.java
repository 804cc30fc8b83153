/*
 * Carries a recycle configuration as a Wire message. It holds an on switch, three lists of
 * PB_CustmTimerRule, a PB_CustmMarketingRecycleType that picks the target, and INT64 follower,
 * psid and pid fields. Every field is public and mutable.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmMarketingRecycleConfig extends Message {

	@ProtoField(tag = 1, type = Datatype.BOOL)
	public Boolean on;

	@ProtoField(tag = 2, label = Label.REPEATED)
	public List<PB_CustmTimerRule> recycle_rules;

	@ProtoField(tag = 3, label = Label.REPEATED)
	public List<PB_CustmTimerRule> recycle_reminder_rules;

	@ProtoField(tag = 4, label = Label.REPEATED)
	public List<PB_CustmTimerRule> reminder_rules;

	@ProtoField(tag = 5, type = Datatype.ENUM)
	public PB_CustmMarketingRecycleType type;

	@ProtoField(tag = 6, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> followers;

	@ProtoField(tag = 7, type = Datatype.INT64)
	public Long psid;

	@ProtoField(tag = 8, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> pids;

}
