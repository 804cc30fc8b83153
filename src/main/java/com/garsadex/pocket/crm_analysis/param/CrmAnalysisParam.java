package com.garsadex.pocket.crm_analysis.param;

import com.garsadex.pocket.crm_order.req.LookPerson;

/**
 * What a CRM analysis covers: whose customers, and since when (condition, milliseconds; 0 for all).
 */
public class CrmAnalysisParam {

	public LookPerson lookPerson;

	public long condition;

	@Override
	public String toString() {
		return "CrmAnalysisParam{lookPerson=" + lookPerson + ", condition=" + condition + "}";
	}
}
