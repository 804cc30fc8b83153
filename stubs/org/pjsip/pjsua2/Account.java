/*
 * Stand-in for pjsua2's Account (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library,
 * which is not served): a SIP account. create and setRegistration send a REGISTER to StandInPeer,
 * the registrar on this machine; its answer comes back later on the library's worker thread
 * through onRegState, which a subclass overrides. The registration state is kept for getInfo.
 * There are no refresh or retry timers.
 */
package org.pjsip.pjsua2;

public class Account {
    private AccountConfig config;
    private volatile boolean created;
    private volatile boolean regActive;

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

    void regDone(int code, String reason, long expiration, boolean active) {
        regActive = active;
        onRegState(new OnRegStateParam(code, reason, expiration));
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
