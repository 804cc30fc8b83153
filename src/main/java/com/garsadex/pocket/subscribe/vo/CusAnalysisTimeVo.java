package com.garsadex.pocket.subscribe.vo;

/**
 * A period the customer analysis was made for.
 */
public class CusAnalysisTimeVo {

	public long id;

	public String name;

	public long startTime;

	public long endTime;
}
