package com.garsadex.pocket.callrecord.pojo;

import java.io.Serializable;

/**
 * A filter of call records handed from one list screen to the next.
 */
public class CallRecordFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Which calls: 0 all, 1 effective ones (at least minDuration seconds), 2 calls with customers. */
    public int type;

    /** The shortest call, in seconds, that counts as effective. */
    public int minDuration;
}
