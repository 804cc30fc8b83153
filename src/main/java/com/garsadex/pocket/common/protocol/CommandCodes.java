package com.garsadex.pocket.common.protocol;

/**
 * Command numbers of server requests, sent with their module number. Each differs from the others
 * here and from common.constants.CommandIds.
 */
public final class CommandCodes {

    /** Module 56: the group member operations. */
    public static final int GROUP_MEMBER_OPS = 1;

    /** Module 189: the expiration of number checking. */
    public static final int NC_EXPIRATION_TIME = 2;

    /** Module of the subscription accounts, reports and their customer-analysis figures. */
    public static final int MODULE_SUBSCRIBE = 70;

    /** Module 70: the lines of a kind (1 subscription accounts, 2 reports). */
    public static final int SUB_LINES = 101;

    /** Module 70: a page of records of a kind (customers, follow-up records, ...). */
    public static final int SUB_RECORDS = 102;

    /** Module 70: the counts of new customers, follow-up records and sales opportunities. */
    public static final int SUB_ANALYSIS = 103;

    /** Module 70: the daily counts of new records of a kind. */
    public static final int SUB_HISTOGRAM = 104;

    /** Module 55: the customers visited in a time range. */
    public static final int LW_VISITED_CUSTOMERS = 105;

    /** Module of the address book. */
    public static final int MODULE_ADDRESS_BOOK = 71;

    /** Module 71: the number of members in the company's roster. */
    public static final int ROSTER_COUNT = 106;

    /** Module of the access control. */
    public static final int MODULE_ACL = 73;

    /** Module 73: the privileges of the signed-in member. */
    public static final int ACL_PRIVILEGES = 107;

    /** Module of the workflow proxy. */
    public static final int MODULE_WORKFLOW = 72;

    /** Module 72: one HTTP request to the workflow server, relayed. */
    public static final int WORKFLOW_PROXY = 108;
}
