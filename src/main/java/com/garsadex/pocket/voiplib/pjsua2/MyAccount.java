package com.garsadex.pocket.voiplib.pjsua2;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnRegStateParam;

/**
 * A pjsua2 account that passes its registration answers and incoming calls to the observer.
 */
public class MyAccount extends Account {
    /**
     * The configuration the account was created with; changed and pushed back with modify.
     */
    public AccountConfig cfg;

    private final MyAppObserver observer;

    MyAccount(AccountConfig config, MyAppObserver observer) {
        this.cfg = config;
        this.observer = observer;
    }

    MyAppObserver getObserver() {
        return observer;
    }

    @Override
    public void onRegState(OnRegStateParam prm) {
        if (observer != null) {
            observer.notifyRegState(prm.getCode(), prm.getReason(), prm.getExpiration());
        }
    }

    @Override
    public void onIncomingCall(OnIncomingCallParam prm) {
        MyCall call = new MyCall(this, prm.getCallId());
        if (observer != null) {
            observer.notifyIncomingCall(call);
        }
    }
}
