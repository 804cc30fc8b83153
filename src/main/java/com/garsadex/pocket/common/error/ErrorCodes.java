package com.garsadex.pocket.common.error;

/**
 * Error codes the server reports for call statistics and uploads. They are negative and differ
 * from RequestExecutor's transport codes and from common.constants.ErrorCodes.
 */
public final class ErrorCodes {

    public static final int PERMISSION_DENIED = -101;

    public static final int ALREADY_INITED = -102;

    public static final int CALL_STAT_RESTRICTED = -103;

    public static final int FILE_BLACK_LIST = -104;
}
