package com.garsadex.ssl.service.timeqry;

/**
 * A broken time-query exchange: the connection is given up and made again.
 */
public class TimeQryException extends Exception {

    private static final long serialVersionUID = 1L;

    public TimeQryException(String message) {
        super(message);
    }
}
