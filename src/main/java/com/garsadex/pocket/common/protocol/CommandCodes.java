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
}
