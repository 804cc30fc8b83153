package com.garsadex.pocket.callstat.pojo;

/**
 * What a call usage reminder is about.
 */
public enum RemindType {
    CALL_STAT
}
