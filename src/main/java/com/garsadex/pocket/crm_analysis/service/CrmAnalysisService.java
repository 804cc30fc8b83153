package com.garsadex.pocket.crm_analysis.service;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.crm_analysis.param.CrmAnalysisParam;
import com.garsadex.pocket.crm_analysis.vo.CrmAnalysisResult;
import com.garsadex.pocket.crm_order.req.LookPerson;
import com.garsadex.pocket.customer.net.CustomerCmd;

/**
 * Asks the server for the CRM analysis. Blocks; not on the main thread.
 */
public class CrmAnalysisService {

	public static CallbackResults.CallbackResult<CrmAnalysisResult> requestAnalysis(LookPerson lookPerson, long condition) {
		CrmAnalysisParam param = new CrmAnalysisParam();
		param.lookPerson = lookPerson;
		param.condition = condition;
		return JsonCall.callForResult(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.CRM_ANALYSIS, param, CrmAnalysisResult.class);
	}
}
