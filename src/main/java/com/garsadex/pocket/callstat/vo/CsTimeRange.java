package com.garsadex.pocket.callstat.vo;

import java.io.Serializable;

/**
 * A time range of a call statistics query, in milliseconds.
 */
public class CsTimeRange implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long start;

    public Long end;
}
