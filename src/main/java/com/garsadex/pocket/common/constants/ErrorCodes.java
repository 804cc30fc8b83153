package com.garsadex.pocket.common.constants;

/**
 * Error codes the server reports for dialing a customer. They are negative and differ from
 * RequestExecutor's transport codes and from common.error.ErrorCodes.
 */
public final class ErrorCodes {

    public static final int DIAL_FAILED = -201;

    public static final int CALLOUT_FORBIDDEN = -202;

    public static final int CALLEE_SAME_AS_BOUND = -203;

    public static final int CALLEE_INCOMING_RESTRICTED = -204;

    public static final int CALLEE_CALL_LIMIT_EXCEEDED = -205;

    public static final int DIAL_TOO_FAST = -206;

    public static final int CALLOUT_FORBIDDEN_PERIOD = -207;

    public static final int BOUND_NUMBER_DELETED = -208;
}
