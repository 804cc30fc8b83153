package com.garsadex.pocket.workreport.service;

import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.workreport.net.WrkReportCmd;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The comments on work reports, kept on the server. Blocks; not on the main thread.
 */
public class WrkReportCommentService {

	/** Saves the member's comment on the report; false when it could not be saved. */
	public static boolean comment(long reportId, String text) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("reportId", reportId);
		request.put("text", text);
		try {
			JsonCall.call(WrkReportCmd.MODULE_WORKREPORT, WrkReportCmd.COMMENT, request, Integer.class);
			return true;
		} catch (IOException e) {
			AppLog.warn("WrkReportCommentService", "comment: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Sets the member's count of new comments on the report to count (adds count when add) in the
	 * server's store, and gives the new count.
	 *
	 * @throws SQLException when the store did not take the count
	 */
	public static Integer updateCommentCount(long reportId, int count, boolean add) throws SQLException {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("reportId", reportId);
		request.put("count", count);
		request.put("add", add);
		try {
			return JsonCall.call(WrkReportCmd.MODULE_WORKREPORT, WrkReportCmd.COMMENT_COUNT, request, Integer.class);
		} catch (IOException e) {
			throw new SQLException("comment count of report " + reportId + " not stored", e);
		}
	}
}
