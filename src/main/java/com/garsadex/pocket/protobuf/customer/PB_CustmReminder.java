/*
 * Reminder rules: a Boolean switch, tag 1, and a repeated list of PB_CustmTimerRule entries, tag
 * 2.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * <p>
 * 提醒（待办）规则。
 * </p>
 */
public final class PB_CustmReminder extends Message
{

    @ProtoField(tag = 1, type = Datatype.BOOL)
    public Boolean use_reminder;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_CustmTimerRule> reminder_rules;

}
