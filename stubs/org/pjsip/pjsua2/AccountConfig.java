/*
 * Stand-in for pjsua2's AccountConfig (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): an account's configuration.
 */
package org.pjsip.pjsua2;

public class AccountConfig {
    private String idUri = "";
    private final AccountRegConfig regConfig = new AccountRegConfig();
    private final AccountNatConfig natConfig = new AccountNatConfig();
    private final AccountSipConfig sipConfig = new AccountSipConfig();

    public void setIdUri(String value) {
        idUri = value;
    }

    public String getIdUri() {
        return idUri;
    }

    public AccountRegConfig getRegConfig() {
        return regConfig;
    }

    public AccountNatConfig getNatConfig() {
        return natConfig;
    }

    public AccountSipConfig getSipConfig() {
        return sipConfig;
    }
}
