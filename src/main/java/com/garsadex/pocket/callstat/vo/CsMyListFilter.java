package com.garsadex.pocket.callstat.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The filter of the caller's own call statistics list.
 */
public class CsMyListFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The time filter type: 1 a period, 2 days. */
    public int type;

    /** The customer filter, null for all calls. */
    public Integer customerFilter;

    /** Null for all time. */
    public CsTimeRange timeRange;

    /** The call types shown, null for all. */
    public List<Integer> typeIds;
}
