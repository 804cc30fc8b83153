package com.garsadex.pocket.workreport.service;

import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.workreport.net.WrkReportCmd;
import com.garsadex.pocket.workreport.vo.WrkReportVo;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The work reports on the server. Blocks; not on the main thread.
 */
public class WrkReportService {

	/**
	 * The reports the member received of the tab (0 not yet commented by the member, 1 commented,
	 * other all), the newest first; null when the server can't be asked.
	 */
	public static List<WrkReportVo> fetchReceivedReports(int tabType) {
		try {
			return JsonCall.call(WrkReportCmd.MODULE_WORKREPORT, WrkReportCmd.RECEIVED_REPORTS,
					Collections.singletonMap("tabType", tabType), new TypeToken<List<WrkReportVo>>() {
					}.getType());
		} catch (IOException e) {
			AppLog.warn("WrkReportService", "received reports: " + e.getMessage());
			return null;
		}
	}
}
