package com.garsadex.pocket.callstat.service;

/**
 * Command numbers of the call statistics (phone sale) requests, all sent under MODULE.
 */
public final class CallStatCommands {

    public static final short MODULE = 88;

    public static final int SYNC = 1;

    public static final int GET_WELCOME = 2;

    public static final int GET_OVERAGE = 3;

    public static final int HAS_BLACK_PERMIT = 4;

    public static final int SET_BLACK_CFG = 5;

    public static final int GET_BLACK_CFG = 6;

    public static final int CLOUD_PHONE_CALL = 7;

    public static final int SEND_DATA = 8;

    public static final int GET_CONFIG = 9;

    public static final int GET_BLACK_NUMBERS = 10;

    private CallStatCommands() {
    }
}
