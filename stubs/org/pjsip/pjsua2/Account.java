/*
 * Stand-in for pjsua2's Account (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library,
 * which is not served): a SIP account. create and setRegistration send a REGISTER to StandInPeer,
 * the registrar on this machine; its answer comes back later on the library's worker thread
 * through onRegState, which a subclass overrides. The registration state is kept for getInfo.
 * As pjsua does, a successful registration is refreshed before it expires, and a failed one
 * (other than 403) is tried again after the retry intervals of the account's configuration; a
 * new registration, an unregistration or delete cancels the timer that is due.
 */
package org.pjsip.pjsua2;

import java.util.concurrent.Future;

public class Account {
    /** pjsip's delay_before_refresh: how long before the expiration the refresh is sent. */
    private static final long DELAY_BEFORE_REFRESH_SEC = 5;

    private AccountConfig config;
    private volatile boolean created;
    private volatile boolean regActive;
    private Future<?> regTimer;
    private int retryAttempts;

    public void create(AccountConfig cfg) throws Exception {
        if (!Endpoint.isRunning()) {
            throw new Exception("PJ_EINVALIDOP: library is not running");
        }
        if (created) {
            throw new Exception("PJ_EEXISTS: account is already created");
        }
        if (cfg == null || cfg.getIdUri() == null || !cfg.getIdUri().startsWith("sip:")) {
            throw new Exception("PJSIP_EINVALIDURI: " + (cfg == null ? null : cfg.getIdUri()));
        }
        config = cfg;
        created = true;
        retryAttempts = 0;
        if (hasRegistrar()) {
            StandInPeer.register(this, true);
        }
    }

    /**
     * Takes the new configuration; the registration goes on as it is.
     */
    public void modify(AccountConfig cfg) throws Exception {
        requireCreated();
        if (cfg == null) {
            throw new Exception("PJ_EINVAL: no config");
        }
        config = cfg;
    }

    /**
     * renew true sends a REGISTER, false an unregistration (expires 0).
     */
    public void setRegistration(boolean renew) throws Exception {
        requireCreated();
        if (!hasRegistrar()) {
            throw new Exception("PJSIP_ENOTINITIALIZED: account has no registrar");
        }
        cancelRegTimer();
        StandInPeer.register(this, renew);
    }

    public AccountInfo getInfo() throws Exception {
        requireCreated();
        return new AccountInfo(regActive);
    }

    /**
     * Drops the account; its binding at the registrar is removed without a callback.
     */
    public synchronized void delete() {
        if (!created) {
            return;
        }
        created = false;
        regActive = false;
        cancelRegTimer();
        StandInPeer.removeAccount(this);
    }

    public void onRegState(OnRegStateParam prm) {
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }

    AccountConfig config() {
        return config;
    }

    boolean isCreated() {
        return created;
    }

    /**
     * The address of record: the id URI without its parameters.
     */
    String aor() {
        String uri = config.getIdUri();
        int params = uri.indexOf(';');
        return params < 0 ? uri : uri.substring(0, params);
    }

    /**
     * Reports a registration answer, first setting the timer that follows it: the refresh of a
     * registration that took, the retry of one that failed with another code than 403, none after
     * an unregistration. What onRegState does (a new registration, delete) cancels that timer.
     */
    void regDone(int code, String reason, long expiration, boolean active, boolean renew) {
        regActive = active;
        if (renew && active) {
            retryAttempts = 0;
            scheduleRegister(expiration > 2 * DELAY_BEFORE_REFRESH_SEC
                    ? (expiration - DELAY_BEFORE_REFRESH_SEC) * 1000 : expiration * 500);
        } else if (renew && code != 403) {
            scheduleRetry();
        } else {
            cancelRegTimer();
        }
        onRegState(new OnRegStateParam(code, reason, expiration));
    }

    /**
     * The first retry waits the first retry interval (when set), later ones the retry interval,
     * either spread by up to the random interval; a retry interval of 0 turns retries off.
     */
    private void scheduleRetry() {
        AccountRegConfig reg = config.getRegConfig();
        if (reg.getRetryIntervalSec() <= 0) {
            cancelRegTimer();
            return;
        }
        long delay = (retryAttempts == 0 && reg.getFirstRetryIntervalSec() > 0
                ? reg.getFirstRetryIntervalSec() : reg.getRetryIntervalSec()) * 1000;
        long random = reg.getRandomRetryIntervalSec() * 1000;
        if (random > 0) {
            delay += (long) ((Math.random() * 2 - 1) * random);
        }
        retryAttempts++;
        scheduleRegister(Math.max(delay, 0));
    }

    private synchronized void scheduleRegister(long delayMs) {
        cancelRegTimer();
        regTimer = StandInPeer.schedule(new Runnable() {
            @Override
            public void run() {
                if (created) {
                    StandInPeer.register(Account.this, true);
                }
            }
        }, delayMs);
    }

    private synchronized void cancelRegTimer() {
        if (regTimer != null) {
            regTimer.cancel(false);
            regTimer = null;
        }
    }

    private boolean hasRegistrar() {
        String registrar = config.getRegConfig().getRegistrarUri();
        return registrar != null && !registrar.isEmpty();
    }

    private void requireCreated() throws Exception {
        if (!created) {
            throw new Exception("PJ_EINVAL: account is not created");
        }
    }
}
