/*
 * Handles result callbacks from the GarsadexAuth VPN singleton and drives the login screen from
 * them. vpnCallback turns each result code into logging, error text on the VPNLoginActivity and a
 * next step: an init success (1) starts name/password login, and an auth success (2) either opens
 * the resource list or starts the next required auth step. loginWithAuthType reads credentials and
 * the SMS code from the activity, sets them as login parameters on the singleton and then calls
 * vpnLogin, whose outcome returns through vpnCallback. Its only state is the activity reference.
 */
package com.garsadex.pocket.vpn;

import android.content.Intent;
import android.text.TextUtils;

import com.garsadex.pocket.log.Logger;
import com.garsadex.ssl.IVpnDelegate;
import com.garsadex.ssl.GarsadexAuth;
import com.garsadex.ssl.service.setting.SystemConfiguration;

/**
 * vpn回调,vpn处理
 */
public class VpnDelegate implements IVpnDelegate {
    /**
     * The login screen that every callback reports to; startContentActivity finishes it once the
     * VPN is up.
     */
    private VPNLoginActivity activity;
    private final String tag = "VpnDelegate";

    public VpnDelegate(VPNLoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void vpnCallback(int vpnResult, int authType) {
        // The singleton is fetched on every callback, and vpnGeterr is read at that moment, so the
        // error text belongs to the result being handled.
        GarsadexAuth inst = GarsadexAuth.getInstance();

        String errorString = "";
        switch (vpnResult) {
            // -5 is only logged and changes nothing on screen.
            case -5:
                Logger.log(tag, "relogin now");
                break;
            case -3:
                errorString = "RESULT_VPN_L3VPN_FAIL, error is " + inst.vpnGeterr();
                Logger.log(tag, errorString);
                activity.showError(errorString);
                break;
            case -2:
                errorString = "RESULT_VPN_INIT_FAIL, error is " + inst.vpnGeterr();
                Logger.log(tag, errorString);

                activity.showError(errorString);
                // Init failure logs the session out before the activity restarts its login.
                inst.vpnLogout();
                activity.startLogin();
                break;
            case -1:
                errorString = inst.vpnGeterr();
                Logger.log(tag, "RESULT_VPN_AUTH_FAIL, error is " + errorString);
                activity.showError("RESULT_VPN_AUTH_FAIL, error is " + errorString);
                // A password error sets the login flag and requests a token; the next
                // loginWithAuthType(1) sends getVpnToken as the new password and clears the flag
                // again.
                if (errorString != null && errorString.contains("psw_errorCode")) {
                    // 需要设置新密码后重新登录
                    activity.setLoginFlag(true);
                    activity.requestToken();
                    break;
                }
                // With the code cleared, loginWithAuthType(2) refuses to log in until the user
                // enters a new SMS code.
                activity.setSmsCode("");
                break;
            case 1:
                String msg = "RESULT_VPN_INIT_SUCCESS, current vpn status is "
                        + inst.vpnQueryStatus() + ",vpnResult============" + vpnResult + "\n"
                        + "authType ============" + authType;

                Logger.log(tag, msg);
                // Language and the local resource list (fetched with true) are set up before the
                // first login attempt, which always uses name and password (type 1).
                inst.setLoginParam("Auth.Device.language", "zh_CN");
                inst.getLocalRclist(true);
                loginWithAuthType(1);
                break;
            case 2:
                // For 17 the captcha is hidden, but the resource list opens only when
                // getModuleUsed returns 1; otherwise the screen stays.
                if (authType == 17) {
                    Logger.log(tag, "welcome to sslvpn!");

                    activity.hideCaptcha();
                    // ssl登录成功
                    if (GarsadexAuth.getInstance().getModuleUsed() == 1) {
                        showLocalRcList();
                    }
                } else if (authType == 100) {
                    Logger.log(tag, "L3VPN tunnel OK!");

                    // l3vpn网络已经建立成功
                    showLocalRcList();
                } else {
                    // Any other authType means the first step passed and a further one is
                    // required.
                    msg = "auth success, and need next auth, next auth type is " + authType;
                    Logger.log(tag, msg);
                    if (authType == 2) {
                        // 短信验证
                        msg = "短信验证码已经发送到手机号 [" + GarsadexAuth.getInstance().getSmsPhoneNum() + "]"
                                + "\n 下次获取间隔时间[" + GarsadexAuth.getInstance().getSmsCountDown() + "]"
                                + "\n";
                        Logger.log(tag, msg);
                        // The SMS step shows the phone number and countdown, switches to the
                        // captcha input, restores any earlier code and starts the resend timer;
                        // the break leaves the switch with no login call.
                        activity.validateCredentials();
                        activity.showError(msg);
                        // 显示需要输入短信验证码的界面
                        activity.showCaptcha();
                        activity.restoreSmsCode();
                        activity.createSmsCountdownTimer();
                        break;
                    } else if (authType == 6) {
                        // 6 only shows a message, 7 does nothing, and every other type goes
                        // straight to loginWithAuthType; for example authType 3 calls vpnLogin(3).
                        msg = "start radius challenge auth";
                        activity.showError(msg);
                    } else if (authType != 7) {
                        loginWithAuthType(authType);
                    }
                }
                break;
            case 3:
                Logger.log(tag, "RESULT_VPN_AUTH_LOGOUT");
                break;
            case 4:
                errorString = "RESULT_VPN_AUTH_CANCEL";
                Logger.log(tag, errorString);
                activity.showError(errorString);
                break;
            case 5:
                // L3VPN success is only logged, with the current session id.
                Logger.log(tag, "RESULT_VPN_L3VPN_SUCCESS ===== "
                        + SystemConfiguration.getInstance().getSessionId());
                break;
            default:
                // Unknown codes are logged but not shown to the user.
                errorString = "default result, vpn result is " + vpnResult;
                Logger.log(tag, errorString);
        }
    }

    @Override
    public void reloginCallback(int vpnReloginEvent, int reloginState) {
        // Event 0 marks a relogin start and event 1 its end; at the end, a reloginState of -1 is
        // logged as success and any other value is shown as a failure.
        switch (vpnReloginEvent) {
            case 0:
                Logger.log(tag, "relogin callback start relogin start ...");
                break;
            case 1:
                Logger.log(tag, "relogin callback end relogin ...");
                if (reloginState == -1) {
                    Logger.log(tag, "relogin callback, relogin success!");
                } else {
                    Logger.log(tag, "relogin callback, relogin failed");
                    activity.showError("relogin callback, relogin failed");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void vpnRndCodeCallback(byte[] rndCode) {
        // Random codes are not handled; either case is only logged.
        if (rndCode != null) {
            Logger.log(tag, "vpnRndCodeCallback RndCo we not support RndCode now");
        } else {
            Logger.log(tag, "vpnRndCodeCallback data: null ");
        }
    }

    /**
     * Sets the parameters each auth type needs and calls vpnLogin with that type. Types 0, 6, 7
     * and any unknown type leave vpnLoginRet false, so they log a failed call. Early returns skip
     * that log.
     */
    void loginWithAuthType(int authType) {
        Logger.log(tag, "doVpnLogin authType " + authType);
        boolean vpnLoginRet = false;
        GarsadexAuth inst = GarsadexAuth.getInstance();

        switch (authType) {
            case 1: {
                String username = activity.getUsername();
                String passwd = activity.getPassword();

                // getUsername and getPassword must not return null; if either is empty, the method
                // returns without logging or logging in.
                if (!username.isEmpty() && !passwd.isEmpty()) {
                    inst.setLoginParam("NamePasswordAuth.name", username);
                    inst.setLoginParam("NamePasswordAuth.password", passwd);
                    // The flag is cleared right after use, so the token goes out as the new
                    // password on one login only.
                    if (activity.isLoginFlag()) {
                        inst.setLoginParam("NamePasswordAuth.password.new",
                                activity.getVpnToken());
                        activity.setLoginFlag(false);
                    }

                    vpnLoginRet = inst.vpnLogin(1);
                } else {
                    return;
                }
                break;
            }
            case 2:
                // An empty code shows an error and stops before vpnLogin.
                if (activity.getSmsCode().isEmpty()) {
                    activity.showError("vpn短信验证码不能为空");
                    return;
                }
                inst.setLoginParam("Message.Auth.Code", activity.getSmsCode());
                vpnLoginRet = inst.vpnLogin(2);
                break;
            case 3:
                vpnLoginRet = inst.vpnLogin(3);
                break;
            case 0:
            case 6:
            case 7:
                break;
            case 16: {
                String twfid = "YOUR_TWFID";
                if (TextUtils.isEmpty(twfid)) {
                    activity.showError("You hasn't written TwfId");
                    break;
                } else {
                    Logger.log(tag, "do TWFID Auth");
                    inst.setLoginParam("ZkyTwfidAuth.twfid", twfid);
                    vpnLoginRet = inst.vpnLogin(16);
                }
                break;
            }
            default:
                Logger.log(tag, "default authType " + authType);
        }
        // The return value is only logged; nothing else here depends on it.
        if (vpnLoginRet) {
            Logger.log(tag, "success to call login method");
        } else {
            Logger.log(tag, "fail to call login method");
        }
    }

    /**
     * 打印当前资源列表
     */
    public void showLocalRcList() {
        // Reads the resource list with false and passes the text on unchanged to the content
        // screen.
        String rcList = GarsadexAuth.getInstance().getLocalRclist(false);
        Logger.log(tag, "getLocalRclist = " + rcList);
        startContentActivity(rcList);
    }

    /**
     * Hides the keyboard, calls validateCredentials and starts VPNContentActivity with the list
     * under "rc_list". It then finishes the login screen so it leaves the back stack.
     */
    private void startContentActivity(String rcList) {
        activity.hideKeyboard();
        activity.validateCredentials();
        Intent it = new Intent(activity, VPNContentActivity.class);
        it.putExtra("rc_list", rcList);
        activity.startActivity(it);
        activity.finish();
    }
}
