package com.garsadex.pocket.workreport.net;

/**
 * Server commands of the work reports, sent with module MODULE_WORKREPORT.
 */
public final class WrkReportCmd {

	public static final int MODULE_WORKREPORT = 76;

	/** The reports the member received, of a tab ({"tabType":..}). */
	public static final int RECEIVED_REPORTS = 1;

	/** A comment on a report ({"reportId":..,"text":..}); answers the report's comment count. */
	public static final int COMMENT = 2;

	/**
	 * Sets (or adds to) the member's count of new comments on a report
	 * ({"reportId":..,"count":..,"add":..}); answers the new count.
	 */
	public static final int COMMENT_COUNT = 3;

	private WrkReportCmd() {
	}
}
