package com.garsadex.pocket.callstat.vo;

import com.garsadex.pocket.callrecord.pojo.CallRecordFilter;

import java.io.Serializable;
import java.util.List;

/**
 * The filter of the list of calls the caller may look at.
 */
public class CsCanSeeListFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The period type (day, week, month, year). */
    public int timeType;

    public CsTimeRange timeRange;

    public CallRecordFilter recordFilter;

    /** The group or member looked at, null for all. */
    public Long groupId;

    public Long memberId;

    /** The call types shown, null for all. */
    public List<Integer> callTypes;
}
