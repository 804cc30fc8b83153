package com.garsadex.ssl.l3vpn.service;

/**
 * A failure of the L3VPN service; its code is passed on to notifyUser as the message.
 */
public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int mError;

    public ServiceException(int error, String message) {
        super(message);
        mError = error;
    }

    public int error() {
        return mError;
    }
}
