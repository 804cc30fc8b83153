package com.garsadex.pocket.subscribe.model;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.protocol.CommandCodes;
import com.garsadex.pocket.subscribe.vo.CdaRecordVo;
import com.garsadex.pocket.subscribe.vo.CusAnalysisTimeVo;
import com.garsadex.pocket.subscribe.vo.CusAnalysisVo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The customer analysis of the subscription accounts, asked of the server. The calls block; not
 * on the main thread. A pid of 0 asks for everyone's records. The lists are newest first; a page
 * starts below startId (0 for the first page) and holds at most count records. The transport
 * keeps no cache, so forceLoad makes no difference.
 */
public class SubscribeModel {

	private static final String KIND_CUSTOMER = "customer";
	static final String KIND_COM_RECORD = "comrecord";
	private static final String KIND_SALES_OPP = "salesopp";
	private static final String KIND_ORDER = "order";
	private static final String KIND_BACKPAY = "backpay";
	private static final String KIND_PERIOD = "period";

	private static final Type RECORDS = new TypeToken<List<CdaRecordVo>>() {
	}.getType();

	/** A query of records or counts, as sent; a null type matches every type. */
	static class Query {
		String kind;
		Integer type;
		long startTime;
		long endTime;
		int filterType;
		List<Long> pids = new ArrayList<Long>();
		long startId;
		int count;
		int crmFilter;

		Query(String kind, long pid, long startId, int count) {
			this.kind = kind;
			if (pid > 0) {
				pids.add(pid);
			}
			this.startId = startId;
			this.count = count;
		}

		Query range(long startTime, long endTime, int filterType) {
			this.startTime = startTime;
			this.endTime = endTime;
			this.filterType = filterType;
			return this;
		}

		CallbackResults.CallbackResult<List<CdaRecordVo>> records() {
			return JsonCall.callForResult(CommandCodes.MODULE_SUBSCRIBE, CommandCodes.SUB_RECORDS, this, RECORDS);
		}
	}

	/**
	 * The counts of new customers, follow-up records and sales opportunities in the time range.
	 */
	public static CallbackResults.CallbackResult getCusAnalysis(long startTime, long endTime, int type, int filterType,
			List<Long> pids) {
		Query query = new Query(null, 0, 0, 0).range(startTime, endTime, filterType);
		query.type = type;
		if (pids != null) {
			query.pids.addAll(pids);
		}
		return JsonCall.callForResult(CommandCodes.MODULE_SUBSCRIBE, CommandCodes.SUB_ANALYSIS, query, CusAnalysisVo.class);
	}

	/**
	 * A page of the periods the customer analysis was made for; the list is in the result's list.
	 */
	public static CallbackResults.CallbackResult getCusAnalysisTimes(long startId, int count) {
		return JsonCall.callForResult(CommandCodes.MODULE_SUBSCRIBE, CommandCodes.SUB_RECORDS,
				new Query(KIND_PERIOD, 0, startId, count), new TypeToken<List<CusAnalysisTimeVo>>() {
				}.getType());
	}

	/**
	 * A page of an employee's follow-up records of the type.
	 */
	public static CallbackResults.CallbackResult getEmployeeNewComRecords(int type, long pid, long startId, int count) {
		Query query = new Query(KIND_COM_RECORD, pid, startId, count);
		query.type = type;
		return query.records();
	}

	public static CallbackResults.CallbackResult getNewComRecords(int type, long startTime, long endTime, int filterType,
			long pid, long startId, int count, boolean forceLoad) {
		Query query = new Query(KIND_COM_RECORD, pid, startId, count).range(startTime, endTime, filterType);
		query.type = type;
		return query.records();
	}

	public static CallbackResults.CallbackResult getNewCustomers(long startTime, long endTime, int filterType, long pid,
			long startId, int count, boolean forceLoad) {
		return new Query(KIND_CUSTOMER, pid, startId, count).range(startTime, endTime, filterType).records();
	}

	public static CallbackResults.CallbackResult getNewSalesOpps(long startTime, long endTime, int filterType, long pid,
			long startId, int count, boolean forceLoad) {
		return new Query(KIND_SALES_OPP, pid, startId, count).range(startTime, endTime, filterType).records();
	}

	public static CallbackResults.CallbackResult getNewBackpays(long startTime, long endTime, int filterType, long pid,
			long startId, int crmFilter, int count, boolean forceLoad) {
		Query query = new Query(KIND_BACKPAY, pid, startId, count).range(startTime, endTime, filterType);
		query.crmFilter = crmFilter;
		return query.records();
	}

	public static CallbackResults.CallbackResult getNewOrders(long startTime, long endTime, int filterType, long pid,
			long startId, int crmFilter, int count, boolean forceLoad) {
		Query query = new Query(KIND_ORDER, pid, startId, count).range(startTime, endTime, filterType);
		query.crmFilter = crmFilter;
		return query.records();
	}

	/**
	 * The daily counts (a List of Integer) of the new records of the type (see CdaIntentData.type),
	 * from day startId of the time range for count days.
	 */
	public static CallbackResults.CallbackResult getNewHistogram(int type, long startTime, long endTime, int filterType,
			ArrayList<Long> pids, int startId, int count) {
		Query query = new Query(null, 0, startId, count).range(startTime, endTime, filterType);
		query.type = type;
		query.pids.addAll(pids);
		return JsonCall.callForResult(CommandCodes.MODULE_SUBSCRIBE, CommandCodes.SUB_HISTOGRAM, query,
				new TypeToken<List<Integer>>() {
				}.getType());
	}
}
