package com.garsadex.pocket.customer.vo;

/**
 * The count tiles of the customer analysis, and the query they came from (queryId links the
 * lists to it); the charts' data when they come with it.
 */
public class AnalysisCountVo {

	public int newCount;
	public int legCount;
	public int followCount;
	public int noFollowCount;
	public int dealCount;
	public int bpCount;
	public String queryId;
	public PriceAnalysisVo priceAnalysis;
	public ProgressAnalysisVo progressAnalysis;
}
