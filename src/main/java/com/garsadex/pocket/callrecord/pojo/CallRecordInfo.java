package com.garsadex.pocket.callrecord.pojo;

/**
 * A call record the app service kept.
 */
public class CallRecordInfo {
}
