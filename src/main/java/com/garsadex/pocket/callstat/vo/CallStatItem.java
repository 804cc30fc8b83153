package com.garsadex.pocket.callstat.vo;

import com.garsadex.pocket.roster.pojo.Contact;

/**
 * One row of a call statistics list: a member's calls in a period (time is the period's start,
 * duration in seconds).
 */
public class CallStatItem {

    public Contact contact;

    public long time;

    public int calls;

    public int effectiveCalls;

    public long duration;
}
