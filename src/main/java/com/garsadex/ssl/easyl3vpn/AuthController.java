/*
 * Drives the VPN login flow: each do*Auth method packs its inputs into a Bundle and hands an
 * Authentication to AuthTask, which runs it on a worker thread and passes the outcome to
 * processAuthResult. That dispatcher does one of four things: finishes the login by downloading
 * configuration and storing the TWFID cookie, asks the caller for another factor, starts a
 * hardware-ID or authorization step itself, or reports failure. Every outcome reaches the caller
 * only as a Message on the Handler given to register, told apart by what (1 status, 3 random code,
 * 4 relogin, 6 relogin logout), so register must run first or results are dropped. The shared
 * ConditionVariable makes each auth or cancel task wait until the previous one reopens it. The
 * logout methods tear the session down through the setting, configuration and resource singletons.
 */
package com.garsadex.ssl.easyl3vpn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.l3vpn.service.SvpnServiceManager;
import com.garsadex.ssl.service.auth.Authentication;
import com.garsadex.ssl.service.auth.AuthorManager;
import com.garsadex.ssl.service.auth.HardIdAuth;
import com.garsadex.ssl.service.auth.PasswordAuth;
import com.garsadex.ssl.service.auth.SmsAuth;
import com.garsadex.ssl.service.data.DataManager;
import com.garsadex.ssl.service.setting.ResourceManager;
import com.garsadex.ssl.service.setting.SettingManager;
import com.garsadex.ssl.service.setting.SystemConfiguration;
import com.garsadex.ssl.service.utils.network.HttpConnect;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 认证控制器，负责SVPN侧认证流程的控制与逻辑。
 * 认证结果通过Handler异步回调给调用方。
 */
public class AuthController {
    /**
     * 用户主动登出标识。
     */
    public static final int ACTIVE_LOGOUT = 1;
    /**
     * Any value other than ACTIVE_LOGOUT, including this one, sends svpnLogout down its relogin
     * branch and makes svpnLogoutInTime skip the logout.
     */
    public static final int L3VPN_LOGOUT = 0;
    /**
     * Passed to svpnLogout by mTimeQryHandler, so the timer path takes the relogin branch; it is
     * also the arg1 value that handler maps to status (12, 17).
     */
    private final int TIMER_QUERY_RECONN = 3;
    private static final String TAG = AuthController.class.getSimpleName();

    /**
     * Appended to the global_host setting to form the URL that svpnLogout POSTs to end the server
     * session.
     */
    private static final String URL_LOGOUT_STRING = "/por/logout.csp?rnd=0.123456";

    /**
     * Authentication run by the current AuthTask or CancelTask; it is set once the lock is held
     * and cleared before the lock is reopened, so it is null between tasks.
     */
    private Authentication mAuth;

    /**
     * Starts open. Each AuthTask and CancelTask waits on block(), closes it for its own run and
     * opens it again when done, so a new task waits for the previous one.
     */
    private ConditionVariable mAuthLock = null;

    private AsyncTask<Bundle, Void, Authentication> mTask = null;
    private static AuthController instance = null;

    /**
     * Set true when a relogin reaches final success and cleared by a non-relogin success; read
     * through isReLoging.
     */
    private boolean mIsReloging = false;
    /**
     * Set by doCancelAuth so that CancelTask reports a cancel on success. doPreAuth leaves it
     * false, so a pre-authentication alone sends nothing when it succeeds. CancelTask clears it in
     * both outcomes.
     */
    private boolean mIsCancel = false;

    private Handler mCallbackHandler = null;

    private Context mContext = null;

    /**
     * Auth type of the step that returned result 2 (another step needed). It is -1 after
     * construction and at each CancelTask start, and while it is -1 showAuthInterface suppresses
     * the prompts for next types 0, 1 and 7.
     */
    private int mLastAuthType;

    /**
     * Sub-type of the latest hardware-ID request: 4 from doHardIdAuth(boolean), otherwise the int
     * passed to doHardIdAuth(int).
     */
    public int HardIdAuthType = 4;

    private AuthController() {
        // Created open so that the first task does not block.
        mAuthLock = new ConditionVariable(true);
        mLastAuthType = -1;
    }

    /**
     * Lazily creates the single controller; synchronized so two first callers cannot each build
     * one. After quit, this builds a fresh controller with a new lock and no registered handler.
     */
    public static synchronized AuthController getInstance() {
        if (null == instance) {
            instance = new AuthController();
        }
        return instance;
    }

    public void register(Context context, Handler handler) {
        // Only the application context is kept, so the singleton does not hold an Activity;
        // HardIdAuth and the VPN service stop use it later. Calling register again replaces the
        // handler.
        this.mContext = context.getApplicationContext();
        this.mCallbackHandler = handler;
    }

    /**
     * 获取随机因子
     *
     * @return 状态码
     */
    public int doGetRndCode() {
        // Fetching the checksum runs on its own thread and the bytes arrive later as a what=3
        // message. The returned 1 only means the request was started, never that it succeeded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PasswordAuth auth = (PasswordAuth) (Authentication.create(1));
                byte[] checksum = auth.getChecksumByteArray();
                vpnRndCodeCallback(checksum);
            }
        }).start();
        return 1;
    }

    /**
     * 开启认证。
     *
     * @param auth  认证对象。
     * @param param 参数。
     */
    private void doAuth(Authentication auth, Bundle param) {
        // Each call builds a new AuthTask. The task waits on mAuthLock inside doInBackground, so
        // it does not start authenticating until a running task reopens the lock.
        mTask = new AuthTask(auth);
        mTask.execute(param);
    }

    /**
     * 取消认证。
     */
    @SuppressWarnings("rawtypes")
    public void doCancelAuth() {
        // The flag must be set before the task finishes, so CancelTask.onPostExecute knows to send
        // the cancel status (4, 17) once pre-authentication succeeds.
        mIsCancel = true;
        CancelTask task = new CancelTask();
        task.execute();
    }

    /**
     * 用户密码认证
     *
     * @param usr              账号。
     * @param pwd              密码。
     * @param checksum_checked 校验码。
     */
    public void doPasswordAuth(String usr, String pwd, String checksum_checked) {
        Bundle param = new Bundle();
        param.putString("userName", usr);
        param.putString("password", pwd);
        param.putString("graphicChecksum", checksum_checked);

        this.doAuth(Authentication.create(1), param);
    }

    public void doPasswordAuthRelogin(String usr, String pwd, String checksum_checked) {
        // Sent before the multi-auth check, so the ret 0 notice goes out in both branches.
        reloginCallback(0, -1);//notify to stop l3vpn
        // When the multi-auth flag is set, no task starts. The flag is reset so the next relogin
        // proceeds normally, and relogin (1, 0) is posted, the same message a failed relogin
        // sends.
        if (GarsadexL3vpnAuth.isMultiAuth) {
            GarsadexL3vpnAuth.isMultiAuth = false;
            reloginCallback(1, 0);//notify to ask multi auth
            return;
        }
        // get relogin param

        Bundle param = new Bundle();
        param.putString("userName", usr);
        param.putString("password", pwd);
        param.putString("graphicChecksum", checksum_checked);
        // AuthTask reads this flag, and processAuthResult then routes success and login failure
        // through the relogin callbacks instead of the status callback.
        param.putBoolean("relogin", true);
        this.doAuth(Authentication.create(1), param);
    }

    /**
     * 做证书自动认证。
     *
     * @param cert_conf 证书文件名。
     * @param pwd       证书密码。
     */
    public void doCertAuth(String cert_conf, String pwd) {
        Bundle param = new Bundle();
        param.putString("fileName", cert_conf);
        param.putString("certPasswd", pwd);
        doAuth(Authentication.create(0), param);
    }

    /**
     * 短信认证。
     *
     * @param sms_code 短信认证码。
     */
    public void doSmsAuth(String sms_code) {

        // Rejects an empty code before the regex so the caller gets a distinct text; for example,
        // "" gives 'SmsCode is empty.'.
        if (0 == sms_code.length()) {
            sendFailedMessage("SmsCode is empty.");
            return;
        }

        // String.matches must cover the whole string, so only exactly six digits pass. "123456" is
        // accepted; "12345" or "12345a" fail with 'SmsCode is invalid.'. Both failures are
        // reported directly without starting a task.
        if (!sms_code.matches("\\d{6}")) {
            sendFailedMessage("SmsCode is invalid.");
            return;
        }

        Bundle param = new Bundle();
        param.putString("smsCode", sms_code);
        this.doAuth(Authentication.create(2), param);
    }

    /**
     * token认证。
     *
     * @param token 令牌。
     */
    public void doTokenAuth(String token) {

        Bundle param = new Bundle();
        param.putString("token", token);
        this.doAuth(Authentication.create(7), param);
    }

    /**
     * 挑战认证。
     *
     * @param sms_code 挑战码。
     */
    public void doChallengeAuth(String sms_code) {

        // The challenge answer is sent under the key "challenge" even though the parameter is
        // named sms_code.
        Bundle param = new Bundle();
        param.putString("challenge", sms_code);
        doAuth(Authentication.create(6), param);
    }

    public void doHardIdAuth(boolean is_auto) {
        // Records the sub-type before the task starts; processAuthResult reads the sub-type from
        // the HardIdAuth itself, not from this field.
        HardIdAuthType = 4;
        Bundle param = new Bundle();
        // Uses the context stored by register, so register must have run first.
        Authentication auth = new HardIdAuth(this.mContext, is_auto);
        doAuth(auth, param);
    }

    public void doHardIdAuth(int type) {
        HardIdAuthType = type;
        Bundle param = new Bundle();
        Authentication auth = new HardIdAuth(this.mContext, type);
        doAuth(auth, param);
    }

    /**
     * Reached only from showAuthInterface when the next type is 10; it sends an empty Bundle.
     */
    private void doAuthorizationAuth() {
        Bundle param = new Bundle();
        doAuth(Authentication.create(10), param);
    }

    /**
     * 验证携带TWFID的认证
     *
     * @param twfid twfid字符串
     */
    public void doTwfIdAuth(String twfid) {
        Bundle param = new Bundle();
        param.putString("twfid", twfid);
        doAuth(Authentication.create(16), param);
    }

    public void doRegetSms() {
        // Uses its own SmsAuth instead of going through AuthTask, so it never waits on mAuthLock
        // and can run alongside an auth task.
        new AsyncTask<Void, Void, Integer>() {

            private SmsAuth mAuth = new SmsAuth();

            @Override
            protected Integer doInBackground(Void... arg0) {
                int status = mAuth.regetSmsCode();
                return status;
            }

            @Override
            protected void onPostExecute(Integer status) {
                // Status 0 re-posts the SMS prompt status (2, 2) through sendSuccessMessage, which
                // also clears mIsReloging. Any other status stores an error text and posts (-1,
                // 3).
                if (status.intValue() == 0) {
                    AuthController.this.sendSuccessMessage(2, false);
                } else {
                    AuthController.this.sendRegetSmsFailedMessage();
                }
            }
        }.execute();
    }

    private boolean processPasswordPolicy(Authentication auth) {
        String responseMsg = auth.getMessage();

        // Matches a redirect to the personal-info page carrying the password-policy error number,
        // which group 2 captures; for example, ...perinfo.csp?pwp_errorcode=3 gives "3". A message
        // that has pwp_errorcode= without this Location form matches nothing, and the method
        // returns false.
        String pattern = "Location=https://(.*)/por/perinfo.csp\\?pwp_errorcode=(\\d+)";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(responseMsg);

        if (m.find()) {
            int errorChange = 0;
            // If a new password was supplied with the login parameters, a change is tried first; a
            // change result of 0 turns the policy rejection into a success.
            String newPsw = GarsadexL3vpnAuth.getInstance().getLoginParam("NamePasswordAuth.password.new", "");
            if (!newPsw.equals("")) {
                errorChange = GarsadexL3vpnAuth.getInstance().changePassword();
                Log.d(TAG, "errorChange = " + errorChange);
                if (errorChange == 0)//change password success
                {
                    auth.setMessage("登录密码修改成功");
                    return true;
                }
            }

            // From here, the change was either not tried or failed, so errorChange is 0 only when
            // no new password was given.
            String errorCode = m.group(2);
            SystemConfiguration sysConf = null;

            // The minimum length comes from the session configuration when one is present; without
            // it, the message reports 0.
            String xml = (String) DataManager.getInstance().getConf();

            String minLen = "0";

            if (null != xml) {
                sysConf = SystemConfiguration.getInstance();
                sysConf.parse(3, xml);
                minLen = (String) sysConf.get(3, "Other.psw_minlen");
            }
            String psw_errorCode = " psw_errorCode=" + errorCode;
            String psw_minLen = " psw_minLen=" + minLen;
            String psw_changeCode = " psw_changeCode=" + errorChange;

            // The message appends key=value pairs. For example, error 3, minimum 8 and no change
            // attempt give ' psw_errorCode=3 psw_minLen=8 psw_changeCode=0'. It replaces the auth
            // message, so the caller's failure text carries it.
            String msg = "登录密码不符合VPN服务端密码安全策略" + psw_errorCode + psw_minLen + psw_changeCode;
            Log.d(TAG, msg);

            auth.setMessage(msg);

            // Re-parses the built message into key/value pairs, taking a quoted value without its
            // quotes or an unquoted run up to whitespace. The pairs are only logged, for example
            // 'PasswordPolicy psw_minLen=8'.
            Pattern r1 = Pattern.compile("(\\w+)=\"*((?<=\")[^\"]+(?=\")|([^\\s]+))\"*");

            Matcher m1 = r1.matcher(msg);

            while (m1.find()) {
                Log.d(TAG, "PasswordPolicy " + m1.group(1) + "=" + m1.group(2));
            }

            return false;
        }
        return false;
    }

    private void processAuthResult(Authentication auth, boolean isReLogin) {
        // Hardware-ID results bypass the switch below. Type 4 with sub-type 1, and every type 9,
        // go to handlers that read the result codes with their own tables.
        if (auth.getAuthType() == 4) {
            HardIdAuth hardIdAuth = (HardIdAuth) auth;
            if ((hardIdAuth.getHardIdAuthType() == 1)) {
                processHardIdCollectResult(hardIdAuth);
                return;
            }
        } else if (auth.getAuthType() == 9) {
            processForceHardIdCollectResult((HardIdAuth) auth);
            return;
        }
        // Result 1 leads to final success, 0 to failure handling, 2 to the next step and -1 to a
        // network-error report. Any other value stores an error and runs doCancelAuth, which
        // pre-authenticates again.
        switch (auth.getResult()) {
            case 1:
                sendSuccessMessage(17, isReLogin);
                // Runs after sendSuccessMessage, so authorization is checked only once the
                // configuration download has finished or its failure has been reported.
                AuthorManager.getInstance().checkIsAuthorizationed();
                break;
            case 0:
                // A failure carrying a password-policy code can still become a success if
                // processPasswordPolicy changes the password.
                if (auth.getMessage().contains("pwp_errorcode=")) {
                    boolean result = processPasswordPolicy(auth);
                    if (!result) {
                        sendFailedMessage(
                                "Auth failed, authType: " + auth.getAuthType() + " msg: " + auth.getMessage(), isReLogin);
                    } else {
                        sendSuccessMessage(17, isReLogin);
                        AuthorManager.getInstance().checkIsAuthorizationed();
                    }
                } else {
                    // A failed type-4 auth starts a new automatic hardware-ID auth instead of
                    // reporting failure; any other type fails here.
                    boolean processed = processHardwareIdCollect(auth);
                    if (!processed) {
                        sendFailedMessage(
                                "Auth failed, authType: " + auth.getAuthType() + " msg: " + auth.getMessage(), isReLogin);
                        return;
                    }
                }
                break;
            case 2:
                // Storing the finished type lets showAuthInterface send the prompts for next types
                // 0, 1 and 7.
                mLastAuthType = auth.getAuthType();
                showAuthInterface(auth.getNextAuthType());
                break;
            case -1:
                // Network errors always take the non-relogin path, so even during relogin they
                // post status (-1, -1) rather than a relogin message.
                sendFailedMessage(
                        "Auth getResult Network error (timeout). authType: " + auth.getAuthType());
                break;
            default:
                GarsadexL3vpnAuth.getInstance().vpnSeterr("have no result." + auth.getResult());
                doCancelAuth();
                break;
        }
    }

    private void showAuthInterface(int type) {
        // Next types 0, 1, 2, 6 and 7 are reported to the caller as status 2 with the type in
        // arg2. Types 4, 8, 9 and 10 are started here without the caller, and type 3 does nothing.
        switch (type) {
            case 1:
                // Skipped while mLastAuthType is -1, that is after a CancelTask reset or when the
                // finished auth reported type -1.
                if (mLastAuthType != -1) {
                    sendSuccessMessage(1, false);
                }
                break;
            case 0:
                if (mLastAuthType != -1) {
                    sendSuccessMessage(0, false);
                }
                break;
            case 6:
                sendSuccessMessage(6, false);
                break;
            case 2:
                sendSuccessMessage(2, false);
                break;
            case 7:
                if (mLastAuthType != -1) {
                    sendSuccessMessage(7, false);
                }
                break;
            case 4:
                doHardIdAuth(false);
                break;
            case 9:
                doHardIdAuth(9);
                break;
            case 8:
                doHardIdAuth(8);
                break;
            case 3:
                break;
            case 10:
                doAuthorizationAuth();
                break;
            default:
                sendFailedMessage("No support auth type. type: " + type);
                break;
        }
    }

    /**
     * 发送认证失败信息。
     *
     * @param speicial 失败原因。
     */
    private void sendFailedMessage(String speicial) {
        // The text is stored first so that the caller can read it when the (-1, -1) status
        // arrives.
        GarsadexL3vpnAuth.getInstance().vpnSeterr(speicial);
        vpnCallback(-1, -1);
    }

    /**
     * During relogin no error text is stored, and the caller only gets relogin (1, 0).
     */
    private void sendFailedMessage(String speicial, boolean isReLogin) {
        if (!isReLogin) {
            GarsadexL3vpnAuth.getInstance().vpnSeterr(speicial);
            vpnCallback(-1, -1);
        } else {
            reloginCallback(1, 0);// error code has not adapted to others
        }
    }

    /**
     * 发送取消信息。
     */
    private void sendCancelMessage() {
        vpnCallback(4, 17);
    }

    private void sendRegetSmsFailedMessage() {
        GarsadexL3vpnAuth.getInstance().vpnSeterr("Reget Sms Code failed.");
        vpnCallback(-1, 3);
    }

    private void sendLogoutMessage() {
        vpnCallback(3, 17);
    }

    /**
     * 认证成功。
     */
    private void sendSuccessMessage(int authType, boolean isReLogin) {
        // Type 17 marks final login success, which is only usable once the session configuration
        // and resource list have downloaded; other types are just prompts and skip this.
        if (authType == 17) {
            if (!isReLogin) {
                if (!downloadConf()) {
                    sendFailedMessage("Down load config failed.");
                    return;
                }
            } else {
                // If a relogin cannot fetch configuration, the session is ended with a full logout
                // instead of a failure message.
                if (!downloadConf()) {
                    svpnLogout(ACTIVE_LOGOUT);
                    return;
                } else {
                    // downloadConf already stored the TWFID; this stores it again and logs the
                    // value.
                    updateTwfid();
                }
            }
        }

        if (!isReLogin) {
            this.mIsReloging = false;
            vpnCallback(2, authType);
        } else {
            // During relogin, a running VPN service is stopped and L3vpnController is started
            // again on the new session before relogin (1, -1) is posted.
            if (this.mIsReloging != true) {
                this.mIsReloging = true;
            }

            // The service is only handled on API 14 and above; on older versions only the relogin
            // message is sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                SvpnServiceManager svpnManager = SvpnServiceManager.getInstance();
                if (svpnManager.isServiceRun()) {
                    svpnManager.stopSvpnSerice(mContext);
                }
                L3vpnController l3vpn = L3vpnController.getInstance();
                l3vpn.onL3vpn();
            }

            reloginCallback(1, -1);
        }

    }

    /**
     * download config.
     *
     * @return 配置与资源列表是否解析成功
     */
    public boolean downloadConf() {
        String xml = null;
        boolean result = false;

        // Each step needs the previous one: the resource list is parsed only if the configuration
        // parsed, and a missing list counts as failure.
        xml = (String) DataManager.getInstance().getConf();
        // download configuration for this session.
        if (xml != null) {
            Log.e(TAG, "getConf() != null");
            result = SystemConfiguration.getInstance().parse(3, xml);
        }

        if (result) {
            xml = (String) DataManager.getInstance().getRclist();
            if (xml != null) {
                Log.e(TAG, "getRclist() != null");
                // download resource list for this session.
                result = ResourceManager.getInstance().parseRcXml(xml);
            } else {
                result = false;
            }
        } else {
            Log.c(TAG, "Down load conf.csp fail.");
        }

        // update twfid
        SettingManager settings = SettingManager.getInstance();
        // The TWFID cookie for global_host is stored whether or not parsing succeeded, so a failed
        // download still refreshes the stored cookie.
        String realLineUrl = (String) settings.getGlobalValue("global_host");
        settings.set("twfid.realLine", realLineUrl);
        settings.set("twfid.twfid", new HttpConnect().getCookie(realLineUrl, "TWFID"));

        return result;
    }

    public boolean updateTwfid() {

        // update twfid
        SettingManager settings = SettingManager.getInstance();
        String realLineUrl = (String) settings.getGlobalValue("global_host");
        settings.set("twfid.realLine", realLineUrl);
        String twfId = new HttpConnect().getCookie(realLineUrl, "TWFID");
        settings.set("twfid.twfid", twfId);
        Log.d(TAG, "realLine =====" + realLineUrl + "\n" + "twfid ==========" + twfId);
        Log.b(TAG, "switch twfid is " + twfId);
        // Always returns true; a missing cookie is still stored and never reported.
        return true;
    }

    /**
     * 通过回调Handler发送认证状态消息（what = 1）。
     *
     * @param ret    结果码
     * @param status 状态码
     */
    private void vpnCallback(int ret, int status) {
        // With no registered handler, every callback is dropped silently. Message.obtain takes a
        // message from the shared pool.
        if (this.mCallbackHandler != null) {
            Message msg;
            msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = ret;
            msg.arg2 = status;
            mCallbackHandler.sendMessage(msg);
        }
    }

    private void vpnRndCodeCallback(byte[] rndCode) {
        if (this.mCallbackHandler != null) {
            Message msg;
            msg = Message.obtain();
            msg.what = 3;
            // The checksum array travels in obj; arg1 and arg2 stay 0.
            msg.obj = rndCode;
            mCallbackHandler.sendMessage(msg);
        }
    }

    /**
     * 用于返回重登陆回调
     *
     * @param ret ret： 1 重登陆
     */
    private void reloginCallback(int ret, int reFail) {
        // Relogin messages use what=4: (0, -1) is the stop notice, (1, 0) means failure or
        // multi-auth required, and (1, -1) means success.
        if (this.mCallbackHandler != null) {
            Message msg;
            msg = Message.obtain();
            msg.what = 4;
            msg.arg1 = ret;
            msg.arg2 = reFail;

            mCallbackHandler.sendMessage(msg);
        }
    }

    /**
     * 硬件绑定采集。
     *
     * @param auth 认证对象
     * @return 是否已发起硬件特征码认证
     */
    private boolean processHardwareIdCollect(Authentication auth) {
        // Only type 4 qualifies, and it restarts hardware-ID auth in automatic mode.
        if (auth.getAuthType() == 4) {
            doHardIdAuth(true);
            return true;
        }
        return false;
    }

    private void processHardIdCollectResult(HardIdAuth auth) {
        // Java asserts are checked only when assertions are enabled, so otherwise the sub-type is
        // not enforced here.
        assert (auth.getHardIdAuthType() == 1);
        Log.d(TAG, "Collect Hard ID.");
        int res;
        // Two code tables apply. When the auth failed and collected hardware data, only 9 leads to
        // success; otherwise 0, 1, 2, 3 and 9 do.
        if (auth.isFailedAndCollect()) {
            switch (res = auth.getResult()) {
                case 9:
                    if (auth.getMessage().contains("pwp_errorcode=")) {
                        boolean result = processPasswordPolicy(auth);
                        if (result) {
                            sendSuccessMessage(17, false);
                        } else {
                            sendFailedMessage(
                                    "Auth failed, authType: " + auth.getAuthType() + " msg: " + auth.getMessage(), false);
                        }
                    } else {
                        sendSuccessMessage(17, false);
                    }
                    break;

                case -1:
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    // Error text is looked up only when res is a valid index; for example, res -1
                    // gives an empty text instead of an out-of-bounds lookup.
                    sendFailedMessage("processHardIdCollectResult cancel. status:" + res + " "
                            + (((res < 0) || (res >= HardIdAuth.HIDRET_ERROR_INFO.length)) ? ""
                            : HardIdAuth.HIDRET_ERROR_INFO[res]));
                    break;
                default:
                    // Unknown codes are only logged, so the caller gets no callback for them.
                    Log.c(TAG, "processHardIdCollectResult unknown status.");
                    break;
            }
        } // no collect and with hard id
        else {
            switch (res = auth.getResult()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 9:
                    if (auth.getMessage().contains("pwp_errorcode=")) {
                        boolean result = processPasswordPolicy(auth);
                        if (result) {
                            sendSuccessMessage(17, false);
                        } else {
                            sendFailedMessage(
                                    "Auth failed, authType: " + auth.getAuthType() + " msg: " + auth.getMessage(), false);
                        }
                    } else {
                        sendSuccessMessage(17, false);
                    }
                    break;
                case -1:
                case 4:
                case 5:
                    sendFailedMessage("processHardIdCollectResult cancel. status:" + res + " "
                            + (((res < 0) || (res >= HardIdAuth.HIDRET_ERROR_INFO.length)) ? ""
                            : HardIdAuth.HIDRET_ERROR_INFO[res]));
                    break;
                default:
                    Log.c(TAG, "processHardIdCollectResult unknown status.");
                    break;

            }

        }
    }

    /**
     * Handles auth type 9. Codes 3 and 9 finish the login, subject to the password policy; -1, 0,
     * 1, 2, 4 and 5 fail with the bare code; other codes are only logged, with no callback.
     */
    private void processForceHardIdCollectResult(HardIdAuth auth) {
        assert (auth.getHardIdAuthType() == 1);
        Log.d(TAG, "Force Collect Hard ID.");
        int res;

        switch (res = auth.getResult()) {
            case 3:
            case 9:
                if (auth.getMessage().contains("pwp_errorcode=")) {
                    boolean result = processPasswordPolicy(auth);
                    if (result) {
                        sendSuccessMessage(17, false);
                    } else {
                        sendFailedMessage(
                                "Auth failed, authType: " + auth.getAuthType() + " msg: " + auth.getMessage(), false);
                    }
                } else {
                    sendSuccessMessage(17, false);
                }
                break;
            case -1:
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
                sendFailedMessage("processHardIdCollectResult cancel. HardId Collects Result Code:" + res);
                break;
            default:
                Log.c(TAG, "processHardIdCollectResult unknown status.");
                break;
        }
    }

    /**
     * 登出。
     */
    public void svpnLogout(int isActive) {
        Log.e(TAG, "svpn logout, isActive " + isActive);
        GarsadexL3vpnAuth.getInstance().vpnSetStatus(6);

        new AsyncTask<Void, Void, Integer>() {
            // Field initialisers run when the task is constructed, so the host is read on the
            // calling thread at the moment of logout.
            String identityUrl = (String) SettingManager.getInstance().getGlobalValue("global_host");
            String url = identityUrl + URL_LOGOUT_STRING;

            // Active logout stops the VPN service, tells the server, then clears local state and
            // posts status (3, 17). A failed request is only logged, and the local logout still
            // happens.
            private void doLogout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    SvpnServiceManager svpnManager = SvpnServiceManager.getInstance();
                    if (svpnManager.isServiceRun()) {
                        svpnManager.stopSvpnSerice(mContext);
                    }
                }

                HttpConnect hc = new HttpConnect();
                try {
                    hc.requestStringWithURL(url, null, "POST");
                } catch (Exception e) {
                    Log.c(TAG, String.format("request service exception:%s", url));
                }

                doLocalLogout();
                sendLogoutMessage();
            }

            // Any other isActive value only ends the server session: local state stays as it is,
            // and a bare what=6 message is posted.
            private void doRelogin() {
                HttpConnect hc = new HttpConnect();
                try {

                    // Don't send logout message, just post url to vpn.
                    hc.requestStringWithURL(url, null, "POST");
                } catch (Exception e) {
                    Log.c(TAG, String.format("request service exception:%s", url));
                }

                if (AuthController.this.mCallbackHandler != null) {
                    Message msg;
                    msg = Message.obtain();
                    msg.what = 6;
                    mCallbackHandler.sendMessage(msg);
                }
            }

            @Override
            protected Integer doInBackground(Void... params) {
                if (isActive == ACTIVE_LOGOUT) {
                    doLogout();
                } else {
                    doRelogin();
                }
                return null;
            }

        }.execute();

        // Runs as soon as the task is queued, not after it finishes; it only logs.
        getInstance().unBindTimeQueryService();
    }

    /**
     * 登出，只做本地登出，不向服务端发送登出请求。
     */
    public void svpnLogoutInTime(int isActive) {
        Log.e(TAG, "svpn logout, isActive " + isActive);

        // Same shape as svpnLogout but without the server request; for values other than
        // ACTIVE_LOGOUT, the task does nothing.
        new AsyncTask<Void, Void, Integer>() {
            String identityUrl = (String) SettingManager.getInstance().getGlobalValue("global_host");
            String url = identityUrl + URL_LOGOUT_STRING;

            private void doLogout() {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    SvpnServiceManager svpnManager = SvpnServiceManager.getInstance();
                    if (svpnManager.isServiceRun()) {
                        svpnManager.stopSvpnSerice(mContext);
                    }
                }
                doLocalLogout();
                sendLogoutMessage();
            }

            @Override
            protected Integer doInBackground(Void... params) {
                if (isActive == ACTIVE_LOGOUT) {
                    doLogout();
                }
                return null;
            }

        }.execute();

        getInstance().unBindTimeQueryService();
    }

    public void doLocalLogout() {
        Log.e(TAG, "call logout method.");
        // The isAbleWork flags stay false until destoryObject sets them back.
        SettingManager.getInstance().set("twfid.logout", true);
        SystemConfiguration.isAbleWork = false;
        ResourceManager.isAbleWork = false;
        SettingManager.isAbleWork = false;
    }

    public void doPreAuth() {
        Log.e(TAG, "Pre-authentication result missing, requesting for a new one.");
        // Runs CancelTask without setting mIsCancel, so a successful pre-authentication posts
        // nothing and only a failure is reported.
        CancelTask task = new CancelTask();
        task.execute();
    }

    public static void quit() {
        // Drops the singleton; the next getInstance builds a new controller, which needs register
        // again.
        instance = null;
    }

    public void destoryObject() {
        // The singletons are destroyed first, then their flags are restored, so the fresh
        // instances can work after a local logout.
        SystemConfiguration.destoryObject();
        SettingManager.destoryObject();
        ResourceManager.destoryObject();
        SystemConfiguration.isAbleWork = true;
        SettingManager.isAbleWork = true;
        ResourceManager.isAbleWork = true;
    }

    public boolean isReLoging() {
        return mIsReloging;
    }

    public void unBindTimeQueryService() {
        Log.e(TAG, "unBindTimeQueryService.");
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the controller,
     * and that thread must have a Looper.
     */
    private Handler mTimeQryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // arg1 1 starts a relogin-style logout, because TIMER_QUERY_RECONN is not
                    // ACTIVE_LOGOUT; 3 posts status (12, 17); 4 posts (13, 17); other values are
                    // ignored.
                    switch (msg.arg1) {
                        case ACTIVE_LOGOUT:
                            svpnLogout(TIMER_QUERY_RECONN);
                            break;

                        case TIMER_QUERY_RECONN:
                            vpnCallback(12, 17);
                            break;

                        case 4:
                            vpnCallback(13, 17);
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * <p>认证任务。</p>
     * <p>在后台线程中执行认证，并在结束后处理认证结果。</p>
     */
    @SuppressWarnings("rawtypes")
    private class AuthTask extends AsyncTask<Bundle, Void, Authentication> {
        private Authentication mAuthObj;
        private boolean mRelogin = false;

        public AuthTask(Authentication auth) {
            mAuthObj = auth;
        }

        @Override
        protected void onPreExecute() {
        }

        protected Authentication doInBackground(Bundle... params) {

            Log.d(TAG, "Authentication task executed.");
            // Waits for any earlier auth or cancel task to reopen the lock, then closes it for
            // this run.
            mAuthLock.block();
            mAuthLock.close();

            Log.e(TAG, String.format("Authentication task started. (type: %d)", mAuthObj.getAuthType()));
            mAuth = mAuthObj;

            // getBoolean returns false when the key is absent, so only doPasswordAuthRelogin
            // starts a relogin.
            mRelogin = params[0].getBoolean("relogin");

            // Authentication runs on a separate thread so that this task can notice cancellation
            // while it is in progress.
            Thread authThread = new Thread() {
                @Override
                public void run() {
                    mAuthObj.authenticate(params[0]);
                }
            };

            authThread.start();

            // 等待认证线程结束或者任务被取消。
            while (authThread.isAlive() && !isCancelled()) {
                try {
                    authThread.join(50);
                } catch (InterruptedException e) {
                    continue;
                }
            }

            Authentication retAuth;
            if (isCancelled()) {
                Log.d(TAG, "Authentication cancelled.");
                retAuth = null;
            } else {
                Log.d(TAG, "Authentication done.");
                retAuth = mAuthObj;
            }

            // The lock is reopened before results are processed, because processAuthResult may
            // start another AuthTask (hardware ID or authorization) that needs it.
            mAuth = null;
            mAuthLock.open();

            // Results are handled here on the worker thread, not in onPostExecute, so the
            // configuration download and the callbacks run in the background.
            processAuthResult(retAuth, mRelogin);

            return retAuth;
        }

        protected void onPostExecute(Authentication auth) {
        }

        @Override
        protected void onCancelled() {
            // Cancelling the task starts a CancelTask that reports the cancel status.
            doCancelAuth();
        }
    }

    /**
     * <p>取消/预认证任务。</p>
     * <p>取消当前认证并重新进行预认证。</p>
     */
    @SuppressWarnings("rawtypes")
    private class CancelTask extends AsyncTask<Void, Void, Bundle> {

        @Override
        protected void onPreExecute() {
            // Runs on the calling thread before the background work and clears the stored auth
            // type.
            mLastAuthType = -1;
        }

        @Override
        protected Bundle doInBackground(Void... params) {
            Log.d(TAG, "Cancel/Logout task executed.");
            mAuthLock.block();
            mAuthLock.close();

            Log.d(TAG, "Cancel/Logout task started.");
            // A type -1 auth is cancelled and then asked for a fresh pre-authentication; a null
            // Bundle means that step failed.
            mAuth = Authentication.create(-1);
            mAuth.cancel();
            Bundle result = mAuth.preAuthenticate();
            Log.d(TAG, "Cancel/Logout done.");
            mAuth = null;
            mAuthLock.open();
            return result;
        }

        @Override
        protected void onPostExecute(Bundle op) {
            // A null pre-auth result posts 'preAuth error.'; on success, the cancel status is
            // posted only when doCancelAuth asked for it.
            if (op == null) {
                sendFailedMessage("preAuth error.");
                mIsCancel = false;
            } else {
                Log.e(TAG, "Cancel/Logout task succeed.");
                if (mIsCancel) {
                    sendCancelMessage();
                }
                mIsCancel = false;
            }
        }
    }
}
