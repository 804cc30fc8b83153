package com.garsadex.pocket.subscribe.vo;

/**
 * A customer analysis: how many customers, follow-up records and sales opportunities are new in
 * its time range.
 */
public class CusAnalysisVo {

	public int customerCount;

	public int comRecordCount;

	public int salesOppCount;
}
