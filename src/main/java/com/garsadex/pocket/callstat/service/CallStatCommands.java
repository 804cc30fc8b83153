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

    /** JSON-style calls (common.net.JsonCall) of the setup, manager and list screens. */
    public static final int INIT = 11;

    public static final int SWITCH_ID = 13;

    public static final int SET_MEMBERS = 14;

    public static final int GET_MEMBERS = 15;

    public static final int MY_LIST = 16;

    public static final int LOOK_LIST = 17;

    public static final int MY_LOOK = 18;

    public static final int LOOK_PERMISSION = 19;

    public static final int SET_UPLOAD_RECORD = 20;

    /** The member kinds of SET_MEMBERS and GET_MEMBERS. */
    public static final String KIND_CALL = "call";

    public static final String KIND_STAT = "stat";

    private CallStatCommands() {
    }
}
