package com.garsadex.pocket.appservice.callrecord.entity;

/**
 * A row of the phone's call log: the number, the talk length in seconds, the start time in
 * milliseconds and the type (CallLog.Calls.TYPE).
 */
public class CallRecordEntry {

	public String number;

	public long duration;

	public long date;

	public int type;
}
