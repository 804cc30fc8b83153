/*
 * Drives a VPN session from the app's main thread. init wires the context, the delegate and a
 * main-thread Handler into AuthController and L3vpnController. vpnInit stores the server host and
 * runs a background pre-authentication, vpnLogin starts the chosen authentication from values
 * stored earlier through setLoginParam, and vpnL3vpnStart or the VpnService permission result
 * starts the tunnel. Results come back as Messages to CallbackHandler, which moves an integer
 * status (0, 2, 3, 4, 5, 6, 11) and forwards result codes to the delegate. The expected order is
 * init, vpnInit, vpnLogin once the status is 2, then logout or vpnQuit.
 */
package com.garsadex.ssl.easyl3vpn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.IGarsadexAuth;
import com.garsadex.ssl.IVpnDelegate;
import com.garsadex.ssl.SFException;
import com.garsadex.ssl.common.AppFrontMonitor;
import com.garsadex.ssl.common.DeviceIDManger;
import com.garsadex.ssl.common.VpnCommon;
import com.garsadex.ssl.easyapp.GarsadexAuthForward;
import com.garsadex.ssl.l3vpn.service.SvpnServiceManager;
import com.garsadex.ssl.rdp.utils.crypto.Crypto;
import com.garsadex.ssl.service.auth.Authentication;
import com.garsadex.ssl.service.auth.AuthorManager;
import com.garsadex.ssl.service.auth.SmsAuth;
import com.garsadex.ssl.service.data.DataManager;
import com.garsadex.ssl.service.setting.SettingManager;
import com.garsadex.ssl.service.utils.network.HttpConnect;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Easy 版SDK 的类在该类实现
 */
public class GarsadexL3vpnAuth implements IGarsadexAuth {
    /**
     * authentication result callback
     */
    public static final int MSG_AUTH_RESULT_CALLBACK = 1;
    /**
     * l3vpn result callback
     */
    public static final int MSG_L3VPN_RESULT_CALLBACK = 2;
    /**
     * rndcode callback
     */
    public static final int MSG_RND_CODE_CALLBACK = 3;
    /**
     * relogin result callback
     */
    public static final int MSG_RELOGIN_RESULR_CALLBACK = 4;

    /**
     * When the handler receives this, it runs vpnRelogin(1), which stops the tunnel and repeats
     * name/password authentication with the stored parameters.
     */
    public static final int MSG_L3VPN_RELOGIN = 6;

    /**
     * The handler reports this to the delegate as result -4 with type -1 and leaves the status
     * unchanged.
     */
    public static final int MSG_L3VPN_FATAL = 7;

    private static final String URL_MODULE_STRING = "/com/PhoneModule.xml?rnd=0.123456";

    private static final String TAG = GarsadexL3vpnAuth.class.getName();


    /**
     * Connection timeout in milliseconds. vpnInit overwrites it from "Auth.Connect.timeout", which
     * is given in seconds. Because it is static, the value outlives vpnQuit and any new instance.
     */
    public static int CONN_SERVICE_TIMEOUT = 30000;

    /**
     * Set to true by SMS, token, SMS re-request and hardware-id type 8 logins. This class never
     * sets it back to false.
     */
    public static Boolean isMultiAuth = false;

    private static GarsadexL3vpnAuth instance = null;
    /**
     * Static and replaced whenever a new instance is constructed, so static code always posts to
     * the handler of the latest instance.
     */
    private static Handler mHandler = null;
    /**
     * Makes sure the (2, 100) L3VPN notification reaches the delegate at most once. vpnLogin,
     * vpnLogout and vpnLogoutInTime reset it.
     */
    public Boolean hasNotify = false;

    /**
     * Weak references keep the SDK from holding the activity and delegate alive, so every use must
     * handle get() returning null.
     */
    private WeakReference<Activity> mActivity = null;
    private WeakReference<IVpnDelegate> mDelegate = null;
    private Context mContext = null;
    /**
     * Shared key/value store that is read by vpnInit, vpnLogin, vpnRelogin, the handler and
     * changePassword. Nothing clears it, so values persist across logins until overwritten.
     */
    private Map<String, String> mParams = null;
    private String mLastError = null;
    /**
     * Starts at 0. It changes only through vpnSetStatus, which has no transition checks.
     */
    private int mStatus = 0;

    /**
     * 构造器，初始化参数表和回调Handler
     */
    private GarsadexL3vpnAuth() {
        mParams = new HashMap<String, String>();
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance.
        // That call must come from the main thread for results to be delivered there.
        mHandler = new CallbackHandler();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 获取实例
     *
     * @return 采用单例模式
     */
    public static synchronized GarsadexL3vpnAuth getInstance() {
        // Lazy singleton. After vpnQuit nulls the field, the next call builds a fresh instance
        // with empty parameters and status 0.
        if (instance == null) {
            instance = new GarsadexL3vpnAuth();
        }
        return instance;
    }


    @Override
    public void init(Application app, Context context, IVpnDelegate delegate) throws SFException {
        // Unlike the other entry points, init throws instead of recording the error through
        // vpnSeterr.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new SFException("current thread is not main thread.");
        } else {
            if (context == null) {
                throw new SFException("param error, activity is null.");
            }
            if (delegate == null) {
                throw new SFException("param error, delegate is null.");
            }
            // Only the application context is kept strongly, so long-lived use does not pin the
            // activity.
            mContext = context.getApplicationContext();
            // 初始化cookie
            HttpConnect.initializeCookies();
            // Re-initialising with a different activity only logs it; the reference below replaces
            // the old one.
            if (mActivity != null) {
                if (mActivity.get() != context) {
                    Log.e(TAG, "activity change!");
                }
            }

            // The cast requires the context to be an Activity, because L3vpnController is
            // registered with it and initServiceStatus uses it.
            mActivity = new WeakReference<Activity>((Activity) context);

            setDelegate(delegate);

            // 获取DeviceId
            DeviceIDManger.getInstance().initDeviceId(context);
            // Registering the handler lets both controllers post their results back to
            // CallbackHandler on the main thread.
            AuthController.getInstance().register(mContext, mHandler);
            L3vpnController.getInstance().register((Activity) context, mHandler);

            AppFrontMonitor.getInstance().init(app);
        }
    }

    /**
     * 设置VPN服务器地址，并在后台线程中进行预认证
     */
    @Override
    public boolean vpnInit(long ip, int port) {
        boolean result = false;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            vpnSeterr("vpnInit, current thread is not main thread.");
        } else {
            // For example, "10" gives 10000 ms. A non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            String connectTimeout = mParams.get("Auth.Connect.timeout");
            if (connectTimeout != null) {
                CONN_SERVICE_TIMEOUT = Integer.valueOf(connectTimeout) * 1000;
            }
            // A bad address still reaches the delegate asynchronously: the posted (-2, 17) message
            // is handled later on the main thread, while this call returns false at once.
            if (ip <= 0 || port <= 0) {
                vpnSeterr("vpnInit, vpn host or port error");

                //主线程Message
                Message message = mHandler.obtainMessage(
                        MSG_AUTH_RESULT_CALLBACK,
                        -2, 17);
                mHandler.sendMessage(message);
            } else {
                // Clears earlier authentication state before a new server is configured.
                AuthController.getInstance().destoryObject();

                String host = "https://" + VpnCommon.longToIP(ip) + ":" + port;
                SettingManager.getInstance().setGlobalValue(
                        "global_host", host);
                // Returning true means only that pre-authentication started. A success message (1,
                // 17) later moves the status to 2, which vpnLogin requires.
                new CheckUpdateThread(mHandler).start();
                result = true;
            }
        }

        return result;
    }

    /**
     * setLoginParam 设置相应的认证参数
     */
    @Override
    public boolean setLoginParam(String key, String value) {
        // Overwrites any earlier value for the same key and always returns true.
        mParams.put(key, value);
        return true;
    }

    public String getLoginParam(String key, String defaultValue) {
        String value = mParams.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * vpnLogin 开始登陆，先判断是否是vpn主线程，再判断当前状态是否已经初始化了，如果是主线程并且已经初始化，则判断认证类型
     */
    @Override
    public boolean vpnLogin(int authType) {
        boolean result = false;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            vpnSeterr("vpnLogin, current thread is not main thread.");
        } else {
            // Login is accepted only in status 2 or 4. Most branches set status 3, so a second
            // vpnLogin is refused until a result message resets the status.
            if (vpnQueryStatus() != 2
                    && vpnQueryStatus() != 4) {
                vpnSeterr("vpnLogin, current status is not VPN_STATUS_INIT_OK or RELOG. status:"
                        + vpnQueryStatus());
            } else {
                // Re-arms the once-only (2, 100) notification for the new session.
                hasNotify = false;
                switch (authType) {
                    // Name/password login. The random code is optional and may be passed as null.
                    case 1:
                        String name = mParams
                                .get("NamePasswordAuth.name");
                        String password = mParams
                                .get("NamePasswordAuth.password");
                        String rndcode = mParams
                                .get("NamePasswordAuth.svpn_rand_code");

                        if (name == null || password == null) {
                            vpnSeterr("vpnLogin, param error, param is null");
                        } else {
                            // 记录认证用户名
                            AuthorManager.getInstance().mAuthorUserName = name;
                            vpnSetStatus(3);
                            AuthController.getInstance().doPasswordAuth(name,
                                    password, rndcode);
                            result = true;
                        }
                        break;

                    // Certificate login needs both the P12 file path and its password.
                    case 0:
                        String p12path = mParams.get("CertAuth.Certs.P12File");
                        String passwordp12 = mParams
                                .get("CertAuth.Certs.PassWord");

                        if (p12path == null || passwordp12 == null) {
                            vpnSeterr("vpnLogin, param error, param is null");
                        } else {
                            vpnSetStatus(3);
                            AuthController.getInstance().doCertAuth(p12path,
                                    passwordp12);
                            result = true;
                        }
                        break;
                    // Types 9, 4 and 8 all use doHardIdAuth: 9 and 8 pass the type number, while 4
                    // passes false.
                    case 9:
                        vpnSetStatus(3);

                        AuthController.getInstance().doHardIdAuth(authType);
                        result = true;
                        break;
                    case 4:
                        vpnSetStatus(3);
                        AuthController.getInstance().doHardIdAuth(false);
                        result = true;
                        break;
                    case 2:
                        String sms_code = mParams.get("Message.Auth.Code");
                        if (sms_code != null) {
                            vpnSetStatus(3);
                            AuthController.getInstance().doSmsAuth(sms_code);
                            result = true;
                            isMultiAuth = true;
                        } else {
                            vpnSeterr("vpnLogin, param error, param is null");
                        }
                        break;
                    case 7:
                        String code = mParams.get("Token.Auth.Code");
                        if (code != null) {
                            vpnSetStatus(3);
                            AuthController.getInstance().doTokenAuth(code);
                            result = true;
                            isMultiAuth = true;
                        } else {
                            vpnSeterr("vpnLogin, param error, param is null");
                        }
                        break;
                    case 6:
                        String reply = mParams.get("Challenge.Auth.Reply");
                        if (reply != null) {
                            vpnSetStatus(3);
                            AuthController.getInstance().doChallengeAuth(reply);
                            result = true;
                        } else {
                            vpnSeterr("vpnLogin, param error, param is null");
                        }
                        break;
                    // Re-requesting the SMS code leaves the status unchanged, so it stays at 2 or
                    // 4 and another vpnLogin remains possible.
                    case 3:
                        AuthController.getInstance().doRegetSms();
                        result = true;
                        isMultiAuth = true;
                        break;
                    case 8:
                        vpnSetStatus(3);
                        isMultiAuth = true;
                        AuthController.getInstance().doHardIdAuth(8);
                        result = true;
                        break;
                    // Unlike the other parameter checks, an empty twfid is rejected as well as a
                    // null one.
                    case 16:
                        String twfid = mParams.get("ZkyTwfidAuth.twfid");
                        if (twfid != null && !twfid.isEmpty()) {
                            vpnSetStatus(3);
                            AuthController.getInstance().doTwfIdAuth(twfid);
                            result = true;
                        } else {
                            vpnSeterr("vpnLogin, param error, param is null");
                        }
                        break;
                    default:
                        vpnSeterr("vpnLogin, auth type not support");
                        break;
                }
            }
        }

        return result;
    }

    /**
     * The running tunnel thread and service are stopped and a local logout is done before
     * re-authenticating. Only requestCode 1 does anything further, and missing credentials end the
     * relogin silently. Unlike the public calls, there is no main-thread check and the status is
     * not changed here.
     */
    public void vpnRelogin(int requestCode) {
        SvpnServiceManager.getInstance().stopThread();
        SvpnServiceManager.getInstance().stopSvpnSerice(mContext);
        AuthController.getInstance().doLocalLogout();

        switch (requestCode) {
            case 1:
                String name = mParams
                        .get("NamePasswordAuth.name");
                String password = mParams
                        .get("NamePasswordAuth.password");
                String rndcode = mParams
                        .get("NamePasswordAuth.svpn_rand_code");

                if (name != null && password != null) {
                    AuthController.getInstance().doPasswordAuthRelogin(name,
                            password, rndcode);
                }
                break;
        }
    }

    @Override
    public boolean vpnLogout() {
        boolean result = false;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            vpnSeterr("vpnLogout, current thread is not main thread.");
            Log.b(TAG, "call vpnLogout failed, current thread is not main thread.");
        } else {
            // Logout is allowed only while the tunnel is running (status 5). vpnLogoutInTime skips
            // this check.
            if (vpnQueryStatus() != 5) {
                vpnSeterr("vpnLogout, current status can't logout. status:"
                        + vpnQueryStatus());
                Log.d(TAG, "vpnLogout, current status can't logout. status:"
                        + vpnQueryStatus());
            } else {
                // The status is left at 5 here; any later change depends on messages the
                // controller posts back.
                AuthController.getInstance().svpnLogout(1);
                hasNotify = false;
                result = true;
            }
        }

        return result;
    }

    /**
     * 取消当前正在进行的认证过程
     */
    @Override
    public boolean vpnCancelLogin() {
        boolean result = false;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            vpnSeterr("vpnCancel, current thread is not main thread.");
        } else {
            // Cancel is allowed only while a login is in progress (3) or waiting at status 4. The
            // status moves to 11 before the controller is asked to cancel.
            if (vpnQueryStatus() == 3
                    || vpnQueryStatus() == 4) {
                vpnSetStatus(11);
                AuthController.getInstance().doCancelAuth();
                result = true;
            } else {
                vpnSeterr("vpnCancel, current status can't cancel. status:"
                        + vpnQueryStatus());
            }
        }
        return result;
    }

    @Override
    public boolean vpnQuit() {
        // No thread or status check, and it always returns true. Only the singleton field is
        // cleared; the static handler and CONN_SERVICE_TIMEOUT keep their values.
        boolean result = true;
        AuthController.quit();
        L3vpnController.quit();
        instance = null;
        return result;
    }

    @Override
    public boolean vpnL3vpnStart() {
        boolean result = false;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            vpnSeterr("vpnL3vpnStart, current thread is not main thread.");
        } else {
            // Requires status 5. The handler and onActivityResult set 5 before starting the tunnel
            // themselves.
            if (vpnQueryStatus() != 5) {
                vpnSeterr("vpnL3vpnStart, current status can't start l3vpn service. status:"
                        + vpnQueryStatus());
            } else {
                L3vpnController.getInstance().onL3vpn();
                result = true;
            }
        }

        return result;
    }

    /**
     * Posts an authentication result as if it came from a controller. The null check covers the
     * case where no instance has built the static handler yet.
     */
    private static void vpnCallback(int resultCode, int authType) {
        Handler handler = mHandler;
        if (null != handler) {
            Message msg = Message.obtain();
            msg.what = GarsadexL3vpnAuth.MSG_AUTH_RESULT_CALLBACK;
            msg.arg1 = resultCode;
            msg.arg2 = authType;
            handler.sendMessage(msg);
        }
    }

    /**
     * Stops the app's own EasyappSvpnService before a new tunnel is started. This is skipped if
     * the activity has already been collected.
     */
    private void initServiceStatus() {
        final String easySvpnAction = "com.garsadex.ssl.l3vpn.service.EasyappSvpnService";
        Intent intent = new Intent(easySvpnAction);
        Activity activity = mActivity.get();
        if (activity == null) {
            Log.d(TAG, "initServiceStatus WeakReference get null");
            return;
        }
        // Limiting the intent to this package keeps the stop request from reaching the same action
        // in other apps.
        intent.setPackage(activity.getPackageName());
        activity.getApplicationContext().stopService(intent);
    }

    @SuppressLint("HandlerLeak")
    private class CallbackHandler extends Handler {
        private final String TAG = CallbackHandler.class.getSimpleName();

        @Override
        public void handleMessage(Message msg) {
            IVpnDelegate handlerDelegate = null;
            synchronized (this) {
                // mDelegate is first set in init, so messages are expected only after init has
                // run.
                handlerDelegate = mDelegate.get();
            }
            // Without a delegate the status is still updated; only the callbacks are skipped.
            if (handlerDelegate == null) {
                Log.d(TAG, "handleMessage WeakReference get null");
            }

            switch (msg.what) {
                case MSG_AUTH_RESULT_CALLBACK:
                    Log.e(TAG, "msg vpn result is " + msg.arg1 + ", authType is "
                            + msg.arg2);
                    // Result 1 is the pre-authentication success posted by CheckUpdateThread, and
                    // it moves the status to 2.
                    if (msg.arg1 == 1) {
                        // 认证结果为成功时候修改SDK状态
                        vpnSetStatus(2);
                    }

                    // For type 17, the tunnel starts at once or waits for VpnService permission.
                    // Any other successful type moves to status 4, which vpnLogin accepts, so
                    // another login step can follow.
                    if (msg.arg1 == 2) {
                        // l3vpn认证结果为成功时候修改SDK状态
                        // 判断该认证类型
                        if (msg.arg2 == 17) {
                            // 停止本地的service
                            initServiceStatus();
                            if (L3vpnController.getInstance().isNeedPrepare()) {
                                // 等待用户授权，授权结果在onActivityResult中处理
                                L3vpnController.getInstance().prepareL3vpn();
                                // Leaving here skips the delegate callback; onActivityResult
                                // reports the outcome once the user answers the permission dialog.
                                break;
                            } else {
                                vpnSetStatus(5);
                                vpnL3vpnStart();
                            }
                        } else {
                            vpnSetStatus(4);
                        }
                    }

                    // 在认证过程中出现错误
                    if (msg.arg1 == -1 && msg.arg2 != 3) {
                        vpnSetStatus(2);
                    }
                    // 恢复到初始化完成状态
                    if (msg.arg1 == 3
                            || msg.arg1 == 4) {
                        vpnSetStatus(2);
                    }

                    // 回调
                    if (handlerDelegate != null) {
                        handlerDelegate.vpnCallback(msg.arg1, msg.arg2);
                    }
                    break;
                case MSG_L3VPN_RESULT_CALLBACK:
                    // Result -5 is reported first. Then "GarsadexSdk.AutoLogin.Off.Key" equal to
                    // "true" logs out, and any other value, including absent, triggers password
                    // relogin.
                    if (msg.arg1 == -5) {
                        if (handlerDelegate != null) {
                            handlerDelegate.vpnCallback(msg.arg1, msg.arg2);
                        }
                        String shouldRelogin = mParams.get("GarsadexSdk.AutoLogin.Off.Key");
                        // 获取参数设置
                        if ("true".equals(shouldRelogin)) {//用户选择不自动重连
                            Log.d(TAG, "RESULT_VPN_L3VPN_IP_QUIT shouldRelogin="+shouldRelogin);
                            // This logout takes effect only if the status is still 5.
                            vpnLogout();

                        } else {
                            vpnRelogin(1);
                        }
                        return;
                    }

                    // Result -6 reaches the delegate as -3, and the session is then logged out.
                    if (msg.arg1 == -6) {
                        if (handlerDelegate != null) {
                            handlerDelegate.vpnCallback(-3, msg.arg2);
                        }

                        vpnLogout();

                        return;
                    }

                    //udp转tcp成功，需要避免udp转tcp的时候多次回调这个问题
                    if (msg.arg1 == 2 && msg.arg2 == 100) {
                        if (handlerDelegate != null && !hasNotify) {
                            handlerDelegate.vpnCallback(msg.arg1, msg.arg2);
                            hasNotify = true;
                        }
                        return;
                    }

                    // Result -3 keeps the status at 5 and is only forwarded.
                    if (msg.arg1 == -3) {
                        vpnSetStatus(5);
                        // 回调
                        if (handlerDelegate != null) {
                            handlerDelegate.vpnCallback(msg.arg1, msg.arg2);
                        }
                        return;
                    }

                    if (msg.arg1 == -4) {
                        // Setting 5 first lets vpnLogout pass its status check.
                        vpnSetStatus(5);
                        vpnLogout();
                    }

                    if (msg.arg1 == -6) {
                        vpnSetStatus(0);
                        vpnLogout();
                    }
                    // 回调
                    if (handlerDelegate != null) {
                        handlerDelegate.vpnCallback(msg.arg1, msg.arg2);
                    }
                    break;

                case MSG_RELOGIN_RESULR_CALLBACK:
                    // 回调
                    if (handlerDelegate != null) {
                        // Relogin results go to reloginCallback instead of vpnCallback, with no
                        // status change.
                        handlerDelegate.reloginCallback(msg.arg1, msg.arg2);
                    }
                    break;

                case MSG_RND_CODE_CALLBACK:
                    // msg.obj must be a byte array, or the cast below throws ClassCastException.
                    Log.e(TAG, "msg vpn rndcode callback, data is " + msg.obj);
                    if (handlerDelegate != null) {
                        handlerDelegate.vpnRndCodeCallback((byte[]) msg.obj);
                    }
                    break;

                case MSG_L3VPN_RELOGIN:
                    vpnRelogin(1);
                    break;
                case MSG_L3VPN_FATAL:
                    if (handlerDelegate != null) {
                        handlerDelegate.vpnCallback(-4, -1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * CheckUpdateThread: 预认证，检查与VPN服务器的连接是否可用
     */
    private class CheckUpdateThread extends Thread {
        Handler mHandler = null;

        public CheckUpdateThread(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void run() {
            // A fresh Authentication of type 1 is created for each check, so no state carries over
            // from earlier checks.
            Authentication auth = Authentication.create(1);
            Bundle data = auth.preAuthenticate();

            // A null bundle means pre-authentication failed. The error is recorded here, off the
            // main thread, before the failure message is sent.
            if (data == null) {
                Log.c(TAG, "fail to preAuth, maybe the network connection is not ok");
                vpnSeterr("连接VPN服务器失败");
            }

            //主线程Message
            Message message = data == null ? mHandler.obtainMessage(
                    MSG_AUTH_RESULT_CALLBACK, -2, 17)
                    : mHandler.obtainMessage(MSG_AUTH_RESULT_CALLBACK,
                    1, 17);
            // The handler turns a (1, 17) result into status 2 and forwards both outcomes to the
            // delegate.
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void vpnSeterr(String error) {
        // Only the latest error is kept, and success never clears it, so vpnGeterr can return a
        // message from an earlier call.
        this.mLastError = error;
        // 如果设置报错，则打印错误信息
        Log.c(TAG, "Last Error: " + error);
    }

    @Override
    public String vpnGeterr() {
        return mLastError;
    }

    @Override
    public String vpnGetSdkVersion() {
        return GarsadexAuthForward.getInstance().vpnGetVersion();
    }

    public void vpnSetStatus(int status) {
        // Any value is accepted, so callers are responsible for valid transitions.
        this.mStatus = status;
        Log.d(TAG, "Status change: " + status);
    }

    @Override
    public int vpnQueryStatus() {
        return this.mStatus;
    }

    @Override
    public int vpnGetRndCode() {
        return AuthController.getInstance().doGetRndCode();
    }

    /**
     * 处理VpnService授权请求的结果，并回调给用户
     */
    @Override
    public void onActivityResult(int authType, int resultCode) {
        // Handles the answer to the VpnService permission request that the handler started through
        // prepareL3vpn. Only authType 1 is acted on. RESULT_OK sets status 5, starts the tunnel
        // and reports (2, 17); any other result returns to 2, logs out and reports (-1, 17).
        IVpnDelegate handlerDelegate = null;

        synchronized (this) {
            handlerDelegate = mDelegate.get();
        }

        if (handlerDelegate == null) {
            Log.d(TAG, "onActivityResult WeakReference get null");
        }

        switch (authType) {
            case 1: {

                if (resultCode == Activity.RESULT_OK) {
                    /*****获取到用户的同意授权如果点击了connect key连接VPN，系统将会弹出一个对话框给出特别提示，当点击确定按钮 成功建立VPN隧道*****/
                    vpnSetStatus(5);
                    Log.b(TAG, "To grant the right to use VpnService success");

                    L3vpnController.getInstance().onL3vpn();
                    if (handlerDelegate != null) {
                        handlerDelegate.vpnCallback(2, 17);
                    }
                } else {
                    /*用户没有同意授权*/
                    vpnSetStatus(2);
                    Log.b(TAG,
                            "To grant the right to use VpnService failed， logout...");
                    vpnSeterr("To grant the right to use VpnService failed");

                    AuthController.getInstance().svpnLogout(1);
                    if (handlerDelegate != null) {
                        handlerDelegate.vpnCallback(-1, 17);
                    }
                }
            }
            default:
                break;
        }
    }

    @Override
    public boolean setDelegate(IVpnDelegate delegate) {
        boolean isSucced = true;
        // A null delegate is rejected and the previous one is kept.
        if (delegate == null) {
            isSucced = false;
        } else {
            synchronized (this) {
                mDelegate = new WeakReference<IVpnDelegate>(delegate);
            }
        }
        return isSucced;
    }

    @Override
    public IVpnDelegate getDelegate() {
        IVpnDelegate handlerDelegate = null;
        // Before init there is no reference, so null is returned.
        if (mDelegate != null) {
            synchronized (this) {
                handlerDelegate = mDelegate.get();
            }
        }
        return handlerDelegate;
    }

    @Override
    public boolean vpnLogoutInTime() {
        boolean result = false;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            vpnSeterr("vpnLogout, current thread is not main thread.");
        } else {
            // Unlike vpnLogout, this sets status 6 without checking the current status.
            vpnSetStatus(6);
            AuthController.getInstance().svpnLogoutInTime(1);

            hasNotify = false;
            result = true;
        }
        return result;
    }

    @Override
    public String getSmsPhoneNum() {
        return SmsAuth.getPhoneNum();
    }

    @Override
    public String getSmsCountDown() {
        return SmsAuth.getCountNum();
    }

    @Override
    public String getTwfid() {
        // Reads the stored twfid setting and returns it encrypted with Crypto under the key string
        // given here, not in plain form.
        String twfid = (String) SettingManager.getInstance().get(
                "twfid.twfid");
        Crypto cipher = new Crypto("CRYPTO_KEY_PLACEHOLDER");
        return cipher.encrypt(twfid);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public String getPastAuthEmm() {
        // Reads the PAST_AUTH_EMM cookie for the host that vpnInit stored, so it needs vpnInit to
        // have run.
        String host = (String) SettingManager.getInstance().getGlobalValue(
                "global_host");
        return new HttpConnect().getCookie(host, "PAST_AUTH_EMM");
    }

    @Override
    public String getLocalRclist(boolean enableALLZone) {
        // The flag is passed through unchanged to DataManager.
        String localRcList = DataManager.getInstance().getLocalRclist(enableALLZone);
        return localRcList;
    }

    /**
     * Posts the stored old and new passwords to the change-password endpoint and returns the
     * server's numeric reply, or -1. A digits-only reply replaces the stored password with the new
     * one and clears the new-password entry. For example, "0\r\n" becomes "0", so 0 is returned
     * and the password is updated. A digit string too large for an int makes parseInt throw.
     */
    public int changePassword() {
        int ret = -1;
        // perpare params
        Map<String, String> params = new HashMap<String, String>();
        String srcPwd = mParams.get("NamePasswordAuth.password");
        String desPwd = mParams.get("NamePasswordAuth.password.new");
        params.put("pripsw", srcPwd);
        params.put("newpsw", desPwd);

        // do post
        String resp = "-1";
        String resultStr = (String) DataManager.getInstance().request(
                "/por/changepwd.csp?cknote=0&type=cs", params, "POST");
        // A null or empty reply becomes "-1". The minus sign fails the digits-only check, so the
        // method returns -1 and leaves the stored passwords unchanged.
        if (resultStr == null || resultStr.equals("")) {
            Log.d(TAG, "changePassword=" + resp);
            resultStr = resp;
        } else {
            resp = resultStr;
            Log.d(TAG, "changePassword=" + resp);
        }
        // parsing resp
        resp = resp.trim().replaceAll("\\r", "");
        resp = resp.replaceAll("\\n", "");
        if (resp.matches("^\\d+$")) {
            setLoginParam("NamePasswordAuth.password", desPwd);
            setLoginParam("NamePasswordAuth.password.new", "");
            ret = Integer.parseInt(resp);
        }
        return ret;
    }
}
