package com.garsadex.pocket.crm_analysis.vo;

/**
 * The CRM analysis the server computed: customers, those dealt, and their orders.
 */
public class CrmAnalysisResult {

	public int customerCount;

	public int dealCount;

	public int orderCount;

	public double orderAmount;

	@Override
	public String toString() {
		return "CrmAnalysisResult{customers=" + customerCount + ", deals=" + dealCount + ", orders=" + orderCount
				+ ", amount=" + orderAmount + "}";
	}
}
