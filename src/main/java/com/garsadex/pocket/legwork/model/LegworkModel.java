package com.garsadex.pocket.legwork.model;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.protocol.CommandCodes;

import java.util.List;

/**
 * The field visits (legwork), asked of the server. The calls block; not on the main thread.
 */
public class LegworkModel {

	/** The server's legwork module. */
	private static final int MODULE_LEGWORK = 55;

	/** A query of visited customers, as sent. */
	private static class VisitQuery {
		long timeFrom;
		long timeTo;
		long ownerId;
		List<Long> ownerIds;
		long offset;
		int count;
	}

	/**
	 * The customers visited in [timeFrom, timeTo] by ownerId (if above 0) and ownerIds (everyone's
	 * when neither is given): count of them from offset, as VisitedCustomers.
	 */
	public static CallbackResults.CallbackResult getVisitedCustomers(long timeFrom, long timeTo, long ownerId,
			List<Long> ownerIds, long offset, int count) {
		VisitQuery query = new VisitQuery();
		query.timeFrom = timeFrom;
		query.timeTo = timeTo;
		query.ownerId = ownerId;
		query.ownerIds = ownerIds;
		query.offset = offset;
		query.count = count;
		return JsonCall.callForResult(MODULE_LEGWORK, CommandCodes.LW_VISITED_CUSTOMERS, query, VisitedCustomers.class);
	}
}
