package com.garsadex.pocket.customer.net;

/**
 * Module and command numbers of the customer area's JSON-style server calls.
 */
public final class CustomerCmd {

	/** Module of the customer calls. */
	public static final int MODULE_CUSTOMER = 30;
	/** Module of the roster look-ups. */
	public static final int MODULE_ROSTER = 31;
	/** Module of the personal configuration. */
	public static final int MODULE_CONFIG = 32;

	public static final int ROSTER_CONTACTS = 1;
	public static final int ROSTER_GROUPS = 2;
	public static final int ROSTER_COMPANY = 3;
	public static final int ROSTER_COUNT = 4;

	public static final int CONFIG_GET = 1;
	public static final int CONFIG_SET = 2;

	public static final int EDIT_HISTORY = 1;
	public static final int TRANSFER_GET = 2;
	public static final int TRANSFER_SET = 3;
	public static final int FOLLOW_LEVELS = 4;
	public static final int SAVE_FOLLOW_STEP = 5;
	public static final int SAME_ALLOW_MEMBER = 6;
	public static final int DIAL_LIST_COUNT = 7;
	public static final int SMS_PREREQUISITE = 8;
	public static final int ANALYSIS_COUNT = 9;
	public static final int ANALYSIS_IR = 10;
	public static final int ANALYSIS_PRICE = 11;
	public static final int ANALYSIS_PROGRESS = 12;
	public static final int ANALYSIS_LIST = 13;
	public static final int CUSTOMER_LINES = 14;
	public static final int CUSTOMER_GET = 15;
	public static final int SIMILAR_SEARCH = 16;
	public static final int HELP_DOC = 17;
	public static final int CRM_ANALYSIS = 18;
	public static final int STAFF_RANK = 19;
	public static final int ORDER_LIST = 20;
	public static final int AREA_TREE = 21;
	public static final int LEGWORK_PERMISSION = 22;
	public static final int CUSTOMER_CREATE = 24;
	public static final int CUSTOMER_SEARCH = 25;
	public static final int STORE_MODULES = 23;

	private CustomerCmd() {
	}
}
