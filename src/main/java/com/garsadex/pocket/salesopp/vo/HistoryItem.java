package com.garsadex.pocket.salesopp.vo;

import com.garsadex.pocket.roster.pojo.Contact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of a change history: who, when, the readable lines, the raw values behind some lines
 * (e.g. a map position), and the reason given.
 */
public class HistoryItem {

	public long operatorSid;
	public Contact operator;
	public String time;
	public List<String> logs;
	public Map<String, String> rawValues = new HashMap<String, String>();
	public ReasonInfo reason;
}
