package com.garsadex.pocket.callrecord.pojo;

import java.io.Serializable;

/**
 * A filter of call records handed from one list screen to the next.
 */
public class CallRecordFilter implements Serializable {

    private static final long serialVersionUID = 1L;
}
