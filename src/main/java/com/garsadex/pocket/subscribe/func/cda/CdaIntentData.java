package com.garsadex.pocket.subscribe.func.cda;

import java.io.Serializable;
import java.util.List;

/**
 * What a customer-analysis screen shows: the time range, whose data (pids), the kind of data
 * (type) and how it is shown.
 */
public class CdaIntentData implements Serializable {

	public long startTime;

	public long endTime;

	public int filterType;

	/** The kind of data: 1 new customers, 2 follow-up records, 3 sales opportunities. */
	public int type;

	/** 1 shows one employee's data; any other value the analysis of the time range. */
	public int showType;

	public List<Long> pids;

	/** The CRM list filter of the order and back-payment lists. */
	public int crmFilter;
}
