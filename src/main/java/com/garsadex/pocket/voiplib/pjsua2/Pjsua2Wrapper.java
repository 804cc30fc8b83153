package com.garsadex.pocket.voiplib.pjsua2;

import android.text.TextUtils;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.LogEntry;
import org.pjsip.pjsua2.LogWriter;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.pjsip_transport_type_e;

/**
 * Owns the pjsua2 endpoint: creates, initializes (user agent, log) and starts it with one UDP
 * transport, and adds and removes accounts. The endpoint is one per process, so a second wrapper
 * shares the one already started.
 */
public class Pjsua2Wrapper {
    public static Endpoint ep;

    private final boolean debug;
    private boolean log;
    private String userAgent;
    private MyAppObserver observer;
    /**
     * Kept here so the writer outlives the call that set it.
     */
    private LogWriter logWriter;

    /**
     * debug raises the engine's log level from 3 to 5.
     */
    public Pjsua2Wrapper(boolean debug) {
        this.debug = debug;
    }

    /**
     * When on, the engine's log goes to LogUtil. Takes effect at init.
     */
    public void setLog(boolean log) {
        this.log = log;
    }

    /**
     * Takes effect at init.
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean init(MyAppObserver observer) {
        this.observer = observer;
        synchronized (Pjsua2Wrapper.class) {
            if (ep != null) {
                return true;
            }
            Endpoint endpoint = new Endpoint();
            try {
                endpoint.libCreate();
                EpConfig epConfig = new EpConfig();
                if (!TextUtils.isEmpty(userAgent)) {
                    epConfig.getUaConfig().setUserAgent(userAgent);
                }
                epConfig.getLogConfig().setLevel(debug ? 5 : 3);
                if (log) {
                    logWriter = new LogWriter() {
                        @Override
                        public void write(LogEntry entry) {
                            LogUtil.d(entry.getMsg());
                        }
                    };
                    epConfig.getLogConfig().setWriter(logWriter);
                }
                endpoint.libInit(epConfig);
                endpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, new TransportConfig());
                endpoint.libStart();
                ep = endpoint;
                return true;
            } catch (Exception e) {
                LogUtil.e("init: ", e);
                try {
                    endpoint.libDestroy();
                } catch (Exception ignored) {
                }
                return false;
            }
        }
    }

    /**
     * Returns null when the account could not be created.
     */
    public MyAccount addAcc(AccountConfig cfg) {
        MyAccount account = new MyAccount(cfg, observer);
        try {
            account.create(cfg);
            return account;
        } catch (Exception e) {
            LogUtil.e("addAcc: ", e);
            account.delete();
            return null;
        }
    }

    public void delAcc(MyAccount account) {
        if (account != null) {
            account.delete();
        }
    }

    /**
     * Destroys the endpoint, ending its calls and registrations.
     */
    public void deinit() {
        synchronized (Pjsua2Wrapper.class) {
            if (ep == null) {
                return;
            }
            try {
                ep.libDestroy();
            } catch (Exception e) {
                LogUtil.e("deinit: ", e);
            }
            ep.delete();
            ep = null;
        }
    }
}
