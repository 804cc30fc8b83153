package com.garsadex.pocket.customer.service;

import com.garsadex.pocket.common.callback.ServiceResult;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.customer.vo.AnalysisCountVo;
import com.garsadex.pocket.customer.vo.IrVo;
import com.garsadex.pocket.customer.vo.PriceAnalysisVo;
import com.garsadex.pocket.customer.vo.ProgressAnalysisVo;

/**
 * The customer analysis the server computes for a filter. Blocks; not on the main thread.
 */
public class CustomerAnalysisService {

	public static ServiceResult<AnalysisCountVo> getCountAnalysis(CustomerAnalysisFilterReq filter) {
		return JsonCall.callInto(new ServiceResult<AnalysisCountVo>(), CustomerCmd.MODULE_CUSTOMER, CustomerCmd.ANALYSIS_COUNT,
				filter, AnalysisCountVo.class);
	}

	public static ServiceResult<IrVo> getIrAnalysis(CustomerAnalysisFilterReq filter) {
		return JsonCall.callInto(new ServiceResult<IrVo>(), CustomerCmd.MODULE_CUSTOMER, CustomerCmd.ANALYSIS_IR, filter,
				IrVo.class);
	}

	public static ServiceResult<PriceAnalysisVo> getPriceAnalysis(CustomerAnalysisFilterReq filter) {
		return JsonCall.callInto(new ServiceResult<PriceAnalysisVo>(), CustomerCmd.MODULE_CUSTOMER,
				CustomerCmd.ANALYSIS_PRICE, filter, PriceAnalysisVo.class);
	}

	public static ServiceResult<ProgressAnalysisVo> getProgressAnalysis(CustomerAnalysisFilterReq filter) {
		return JsonCall.callInto(new ServiceResult<ProgressAnalysisVo>(), CustomerCmd.MODULE_CUSTOMER,
				CustomerCmd.ANALYSIS_PROGRESS, filter, ProgressAnalysisVo.class);
	}
}
