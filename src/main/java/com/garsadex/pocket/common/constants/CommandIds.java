package com.garsadex.pocket.common.constants;

/**
 * Command numbers of server requests, sent with their module number. Each differs from the others
 * here and from common.protocol.CommandCodes.
 */
public final class CommandIds {

    /** Module 55: allocate the id of a customer call. */
    public static final int LW_ALLOC_CUSTALK_ID = 3;
}
