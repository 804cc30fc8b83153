/*
 * Bridges Java callers to the native auth_forward library: most public methods call a native
 * method and turn a return code of 0 into true. The private static callbacks wrap results in
 * Messages and post them to a shared static Handler. That handler delivers each result to the
 * IVpnDelegate on the main thread. The delegate is held only through a WeakReference. init must
 * run first, because it sets the context, delegate and handler. After vpnQuit clears them, any
 * later callback is dropped.
 */
package com.garsadex.ssl.easyapp;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.IVpnDelegate;
import com.garsadex.ssl.SFException;
import com.garsadex.ssl.common.AppFrontMonitor;
import com.garsadex.ssl.common.DeviceIDManger;
import com.garsadex.ssl.service.auth.HardIdAuth;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class GarsadexAuthForward {
    private final static String TAG = GarsadexAuthForward.class.getName();
    /**
     * Message codes used by the callbacks below; CallbackHandler.handleMessage switches on the
     * same values, so both sides must agree.
     */
    private static final int MSG_AUTH_RESULT_CALLBACK = 1;
    private static final int MSG_RND_CODE_CALLBACK = 2;
    private static final int MSG_RELOGIN_RESULR_CALLBACK = 3;
    static {
        // Runs once during class initialization, so every native method is bound before any
        // instance exists; if the library cannot be loaded, the class fails to initialize.
        System.loadLibrary("auth_forward");
    }
    // 单例对象
    protected static GarsadexAuthForward instance = null;
    // 认证回调handler
    protected static Handler mHandler = null;

    // 应用回调接口
    protected WeakReference<IVpnDelegate> mDelegate = null;

    // 上下文
    protected Context mContext = null;

    /**
     * Protected so that GarsadexNbAuth can subclass it while creation still goes through
     * getInstance.
     */
    protected GarsadexAuthForward() {

    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     *
     */
    public static GarsadexAuthForward getInstance() {
        // The class lock lets racing first calls create only one instance. GarsadexNbAuth may later
        // replace the stored instance with its own type.
        synchronized (GarsadexAuthForward.class) {
            if (instance == null) {
                instance = new GarsadexAuthForward();
            }

            return instance;
        }
    }

    /**
     * 对象初始化. <br>
     * 设置应用回调接口
     *
     * @param app
     *            application
     * @param context
     *            上下文
     * @param delegate
     *            应用回调接口
     * @throws SFException
     *             非主线程调用或delegate为空
     */
    public void init(Application app, Context context, IVpnDelegate delegate)
            throws SFException {

        // The handler built at the end of init takes no Looper argument and so binds to the
        // calling thread's looper; this check is what makes delegate callbacks arrive on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new SFException("current thread is not main thread.");
        }

        if (delegate == null) {
            throw new SFException("param error, delegate is null.");
        }

        // The application context is kept rather than the passed one, so the singleton does not
        // hold a shorter-lived context; vpnGetHardwareId reads it later.
        mContext = app.getApplicationContext();

        DeviceIDManger.getInstance().initDeviceId(context);

        DeviceIDManger.getInstance().stroeDeviceId();

        this.setDelegate(delegate);

        // Each init replaces the static handler; messages already queued to an earlier handler are
        // still delivered through that one.
        mHandler = new CallbackHandler();
        // Init the app front monitor
        AppFrontMonitor.getInstance().init(app);

        // Called last, after the delegate and handler exist, with the running API level.
        garsadexHook(android.os.Build.VERSION.SDK_INT);
    }

    /**
     * 设置应用回调.
     *
     * @param delegate
     *            应用回调接口
     * @return 设置结果，true成功，否则false
     */
    public boolean setDelegate(IVpnDelegate delegate) {
        // A null delegate returns false and leaves any earlier reference in place.
        boolean result = false;
        if (delegate != null) {
            synchronized (this) {
                mDelegate = new WeakReference<IVpnDelegate>(delegate);
                result = true;
            }
        }

        return result;
    }

    /**
     * 获取应用回调.
     *
     * @return 应用回调
     */
    public IVpnDelegate getDelegate() {
        // Null before setDelegate, after vpnQuit, or once the delegate has been garbage collected,
        // since only a weak reference is held.
        IVpnDelegate delegate = null;
        if (mDelegate != null) {
            synchronized (this) {
                delegate = mDelegate.get();
            }
        }

        return delegate;
    }

    /**
     * 初始化VPN.
     *
     * @return boolean
     *         true成功，false失败<br>
     */
    public boolean vpnInit(long timeout, int vpnNum) {
        // Native code returns 0 on success, and any other code maps to false. This class always
        // passes false for logoutAllAuthServer, while GarsadexNbAuth passes true.
        return (0 == nVpnInit(timeout, vpnNum, false));
    }

    /**
     * 设置登录参数.
     *
     * @param key
     *            参数名
     * @param value
     *            参数值
     * @return true成功，false失败
     */
    public boolean setLoginParam(String key, String value) {
        return (0 == nSetLoginParam(key, value, false));
    }

    /**
     * 登录.
     *
     * @param authType
     *            认证方式，为3时重新获取短信验证码
     */
    public boolean vpnLogin(int authType) {
        // For authType 3 this returns true at once; the SMS re-request runs on a background thread
        // and its outcome comes back later through vpnCallback.
        boolean result = true;
        if (3 == authType) {
            vpnRegetSmsCode();
        } else {
            if (0 != nVpnLogin(authType, false)) {
                result = false;
            }
        }

        return result;
    }

    /**
     * 取消登录.
     *
     * @return 取消操作的执行结果,true:已成功执行,false:因其他原因无法执行
     */
    public boolean vpnCancelLogin() {
        return (0 == nVpnCancelLogin(false));
    }

    /**
     * VPN注销.
     *
     * @return VPN注销结果 true成功，false失败
     */
    public boolean vpnLogout() {
        return (0 == nVpnLogout(false));
    }

    /**
     * 释放资源
     *
     * @return true成功，false失败
     */
    public boolean vpnQuit() {
        // Fields are cleared before the native quit, so results that arrive during or after it are
        // dropped; the handler is cleared under the class lock to match the check in
        // vpnRegetSmsCode.
        mContext = null;
        mDelegate = null;
        synchronized (GarsadexAuthForward.class) { mHandler = null; }
        return (0 == nVpnQuit(false));
    }

    /**
     * 用于查询VPN登录状态.
     *
     * @return 登录状态
     */
    public int vpnQueryStatus() {
        return nVpnQueryStatus(false);
    }

    /**
     * 获取设备Hard id.
     *
     * @return 设备Hard id
     */
    public String vpnQueryHardID() {
        Log.c(TAG, "=====================vpnQueryHardID======================");
        return nVpnQueryHardID(false);
    }


    /**
     * 获取随机验证码.
     *
     * @return 底层返回值
     *
     */
    public int vpnGetRndCode() {
        return (nVpnGetRndCode(false));
    }

    /**
     * 获取错误信息.
     *
     * @return 错误原因字符串
     */
    public String vpnGeterr() {
        return nVpnGeterr(false);
    }

    /**
     * 获取SDK版本.
     *
     * @return 当前SDK版本号
     */
    public String vpnGetVersion() {
        return nVpnGetVersion(false);
    }

    /**
     * 设置敏感字符串.
     *
     * @param cryptFileRule
     *            敏感字符串规则
     */
    public void setCryptFileRule(String cryptFileRule) {
        nSetCrptFileRule(cryptFileRule);
    }

    /**
     * 设置例外字符串.
     *
     * @param exCryptFileRule
     *            例外字符串规则
     */
    public void setExCrptFileRule(String exCryptFileRule) {
        nSetExCrptFileRule(exCryptFileRule);
    }

    /**
     * VPN结果回调接口. <br>
     * 底层回调接口，转发到主线程处理
     *
     * @param vpnResult
     *            vpn结果
     * @param authType
     *            认证方式
     */
    private static void vpnCallback(int vpnResult, int authType) {
        // Results that arrive before init or after vpnQuit are discarded here.
        if (null == mHandler) {
            return;
        }

        if (mHandler != null) {
            // arg1 carries the VPN result and arg2 the auth type, matching the argument order of
            // delegate.vpnCallback.
            Message msg = Message.obtain();
            msg.what = MSG_AUTH_RESULT_CALLBACK;
            msg.arg1 = vpnResult;
            msg.arg2 = authType;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The order is reversed relative to vpnCallback: authType goes in arg1 and loginResult in
     * arg2, and the delegate receives them in that order.
     */
    private static void reloginCallback(int authType, int loginResult) {
        if (null != mHandler) {
            Message msg = Message.obtain();
            msg.what = MSG_RELOGIN_RESULR_CALLBACK;
            msg.arg1 = authType;
            msg.arg2 = loginResult;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The byte array travels as msg.obj and is cast back to byte[] in the handler.
     */
    private static void vpnRndCodeCallback(byte[] data) {
        if (null != mHandler) {
            Message msg = Message.obtain();
            msg.what = MSG_RND_CODE_CALLBACK;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 重新获取短信验证码
     */
    public void vpnRegetSmsCode() {
        new Thread() {
            @Override
            public void run() {
                // The blocking native call runs off the main thread; only its result is posted
                // back.
                int result = nRegetSmsCode();

                if (null != mHandler) {
                    // The handler is checked again under the class lock, so vpnQuit cannot null it
                    // between the check and its use.
                    synchronized (GarsadexAuthForward.class) {
                        if (null != mHandler) {
                            // A result of 0 posts (2, 2); any other value, for example 5, posts
                            // (-1, 3). Both are posted as auth results, so the delegate sees them
                            // through vpnCallback.
                            int arg1 = result == 0 ? 2 : -1;
                            int arg2 = result == 0 ? 2 : 3;
                            mHandler.obtainMessage(MSG_AUTH_RESULT_CALLBACK,
                                    arg1, arg2).sendToTarget();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Builds "hardwareId|mac|model" from the three HardIdAuth lookups, e.g. "H|M|X"; it reads
     * mContext, so it depends on init having run. GarsadexNbAuth.vpnLogin encrypts this string
     * before it is passed to setMobileId.
     */
    protected String vpnGetHardwareId() {
        // 获取硬件ID，用于设备绑定
        String strHardId = "";
        strHardId += HardIdAuth.getHardwareIdByContext(mContext);
        strHardId += "|";
        // 获取MAC地址
        strHardId += HardIdAuth.getMacAddressByContext(mContext);
        // 获取machine name
        strHardId += "|";
        strHardId += HardIdAuth.getModelByContext(mContext);
        Log.d(TAG,
                "hardid =========================================="
                        + strHardId);
        return strHardId;
    }

    /**
     * 获取可见认证服务器列表
     *
     * @return String 服务器列表
     */
    protected native String nGetLocalRclist(boolean logoutAll);

    /**
     * Receives the encrypted hardware string from GarsadexNbAuth.vpnLogin before each login.
     */
    protected native int setMobileId(String mobileid);

    /**
     * 获取短信过期时间
     *
     * @return String
     */
    protected native String nGetSmsCountdown();

    /**
     * 获取短信接收号码
     *
     * @return String
     */
    protected native String nGetSmsPhoneNum();

    /**
     * The logoutAllAuthServer flag is false in every call from this class and true in every call
     * from GarsadexNbAuth.
     */
    protected native int nVpnInit(long timeout, int vpnNum,
                                  boolean logoutAllAuthServer);

    protected native int nSetLoginParam(String key, String value,
                                        boolean logoutAllAuthServer);

    protected native int nVpnLogin(int authType,
                                   boolean logoutAllAuthServer);

    protected native int nVpnCancelLogin(boolean logoutAllAuthServer);

    protected native int nVpnLogout(boolean logoutAllAuthServer);

    protected native int nVpnQuit(boolean logoutAllAuthServer);

    protected native int nVpnQueryStatus(boolean logoutAllAuthServer);

    protected native String nVpnQueryHardID(boolean logoutAllAuthServer);

    protected native String nGetTwfid();

    protected native int nVpnGetRndCode(boolean logoutAllAuthServer);

    protected native String nVpnGeterr(boolean logoutAllAuthServer);

    protected native void nVpnSeterr(String errMsg,
                                     boolean logoutAllAuthServer);

    protected native String nVpnGetVersion(boolean logoutAllAuthServer);

    protected native int nRegetSmsCode();


    protected static native int nGetProxyPort();

    private native int nSetCrptFileRule(String cryptFileRule);

    private native int nSetExCrptFileRule(String exCryptFileRule);
    /**
     * 获取以前认证过的emm服务器信息
     *
     * @return emm服务器信息
     */
    private native String nGetPastAuthEmm();

    /**
     * Public path to the native query; GarsadexNbAuth.getPastAuthEmm goes through here.
     */
    public String vpnGetPastAuthEmm() {
        return nGetPastAuthEmm();
    }

    private native int garsadexHook(int sdkVersion);

    private native int hookAndroidJniMethods(int sdkVersion);
    // 结果回调处理
    @SuppressLint("HandlerLeak")
    private class CallbackHandler extends Handler {

        private final String TAG = CallbackHandler.class.getSimpleName();

        @Override
        public void handleMessage(Message msg) {
            IVpnDelegate delegate = null;
            synchronized (this) {
                // The field is read once into a local, so a concurrent vpnQuit that sets mDelegate
                // to null cannot break the get.
                WeakReference<IVpnDelegate> ref = mDelegate;
                delegate = (ref != null) ? ref.get() : null;
            }

            // A missing delegate is only logged; each case below then skips delivery, so the
            // message is lost.
            if (null == delegate) {
                Log.d(TAG, "handleMessage WeakReference get null");
            }
            // Codes other than the three defined constants fall through the switch and are
            // ignored.
            switch (msg.what) {
                case MSG_AUTH_RESULT_CALLBACK:
                    Log.e(TAG, "msg vpn result is " + msg.arg1 + ", authType is "
                            + msg.arg2);
                    if (delegate != null) {
                        delegate.vpnCallback(msg.arg1, msg.arg2);
                        Log.d(TAG,"vpnResult===================" + msg.arg1 +"\n"+"authType ==================" +msg.arg2);
                    }
                    break;
                case MSG_RND_CODE_CALLBACK:
                    Log.e(TAG, "msg vpn rndcode callback, data is " + msg.obj);
                    if (delegate != null) {
                        delegate.vpnRndCodeCallback((byte[]) msg.obj);
                    }
                    break;
                case MSG_RELOGIN_RESULR_CALLBACK:
                    if (delegate != null) {
                        delegate.reloginCallback(msg.arg1, msg.arg2);
                    }
                    break;
            }
        }
    }

    /**
     * 功能：获取基础框架的上下文 参数：无 返回值：Context
     **/
    public Context getContext() {
        // Null before init and again after vpnQuit.
        return mContext;
    }
}
