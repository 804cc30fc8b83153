package com.garsadex.pocket.employeerank.service;

import com.garsadex.pocket.common.callback.QueryResult;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.employeerank.pojo.RankItem;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The staff rankings the server computes. Blocks; not on the main thread.
 */
public class RankApi {

	/** A page of the ranking by sortType (RankType) over [start, end], pageSize rows from cursor. */
	public static QueryResult<RankItem> queryRank(long start, long end, int sortType, int pageSize, long cursor) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("start", start);
		request.put("end", end);
		request.put("sortType", sortType);
		request.put("pageSize", pageSize);
		request.put("cursor", cursor);
		try {
			return JsonCall.call(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.STAFF_RANK, request,
					new TypeToken<QueryResult<RankItem>>() {
					}.getType());
		} catch (IOException e) {
			QueryResult<RankItem> result = new QueryResult<RankItem>();
			result.isError = true;
			result.error = e;
			return result;
		}
	}
}
