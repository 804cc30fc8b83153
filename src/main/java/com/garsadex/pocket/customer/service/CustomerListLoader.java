package com.garsadex.pocket.customer.service;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.PageResult;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.crm_order.vo.CrmOrderLineVo;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lists behind the customer analysis, a page at a time (filter.limit rows after
 * filter.lastVo, or after the given order). Blocks; not on the main thread.
 */
public class CustomerListLoader {

	/** A page as the server answers it. */
	private static class Page<T> {
		boolean finished;
		List<T> items;
	}

	/** The customers of the filter's stage (filter.stage). */
	public static PageResult loadCustomers(CustomerAnalysisFilterReq filter) {
		return load("customers", filter, 0, null, null);
	}

	/** The customers about to be moved to the public sea. */
	public static PageResult loadFutureCustomers(CustomerAnalysisFilterReq filter) {
		return load("future", filter, 0, null, null);
	}

	/** The customers at one progress stage: the follow level named, or the label subId. */
	public static PageResult loadProgress(CustomerAnalysisFilterReq filter, long subId, String followLevel) {
		return load("progress", filter, subId, followLevel, null);
	}

	/** The orders of the customers with the price label subId. */
	public static PageResult loadOrders(CustomerAnalysisFilterReq filter, long subId, CrmOrderLineVo lastVo) {
		return load("orders", filter, subId, null, lastVo == null || lastVo.order == null ? 0 : lastVo.order.serverId);
	}

	private static PageResult load(String kind, CustomerAnalysisFilterReq filter, long subId, String followLevel, Long lastOrderId) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("kind", kind);
		request.put("filter", filter);
		request.put("subId", subId);
		request.put("followLevel", followLevel);
		if (lastOrderId != null) {
			request.put("lastOrderId", lastOrderId);
		}
		Type type = lastOrderId != null ? new TypeToken<Page<CrmOrderLineVo>>() {
		}.getType() : new TypeToken<Page<CustomerLineVo>>() {
		}.getType();
		CallbackResults.CallbackResult<Page<?>> answer = JsonCall.callForResult(CustomerCmd.MODULE_CUSTOMER,
				lastOrderId != null ? CustomerCmd.ORDER_LIST : CustomerCmd.ANALYSIS_LIST, request, type);
		PageResult result = new PageResult();
		if (answer.isError) {
			result.fail(answer.errorCode, answer.errorMsg);
			result.finished = true;
			result.items = new java.util.ArrayList<Object>();
			return result;
		}
		result.succeed(null);
		result.finished = answer.data.finished;
		result.items = answer.data.items;
		result.nextPage = answer.data.items.size();
		return result;
	}
}
