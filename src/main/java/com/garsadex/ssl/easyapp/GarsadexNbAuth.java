/*
 * Specializes the forwarding class: it installs itself as the shared singleton and passes true as
 * the native logoutAllAuthServer flag. Most operations check for the main thread and, when called
 * elsewhere, log and return false instead of calling native code. Before each login it encrypts
 * the device hardware string with Crypto and hands it to native code. twfid values are decrypted
 * when set and encrypted when read, using one shared key, so the two form a round trip. Several
 * IGarsadexAuth methods are fixed stubs.
 */
package com.garsadex.ssl.easyapp;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.IGarsadexAuth;
import com.garsadex.ssl.IVpnDelegate;
import com.garsadex.ssl.SFException;
import com.garsadex.ssl.rdp.utils.crypto.Crypto;

public class GarsadexNbAuth extends GarsadexAuthForward implements IGarsadexAuth {
    private final static String TAG = GarsadexNbAuth.class.getName();

    /**
     * Private, so getInstance_2 is the only way to create an instance.
     */
    private GarsadexNbAuth() {
        super();
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     *
     */
    public static GarsadexAuthForward getInstance() {
        // Hides the static base getInstance, so calls made through this class name get the
        // subclass even though the declared type is the base class.
        return getInstance_2();
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     *
     */
    public static GarsadexNbAuth getInstance_2() {
        synchronized (GarsadexNbAuth.class) {
            // A base-class instance in the shared static field is replaced. After this,
            // GarsadexAuthForward.getInstance also returns this subclass object.
            if (null == instance || !(instance instanceof GarsadexNbAuth)) {
                instance = new GarsadexNbAuth();
            }
            // The cast cannot fail, because the branch above ensures the stored instance is a
            // GarsadexNbAuth.
            return (GarsadexNbAuth) instance;
        }
    }

    /**
     * 设置应用回调.
     *
     * @param delegate
     *            应用回调接口
     * @return 设置结果，true成功，否则false
     */
    public boolean setDelegate(IVpnDelegate delegate) {
        return super.setDelegate(delegate);
    }

    /**
     * 获取应用回调.
     *
     * @return 应用回调
     */
    public IVpnDelegate getDelegate() {
        return super.getDelegate();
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
        // context.getApplicationContext() is evaluated before the base checks run, so a null
        // context fails here before the main-thread and delegate checks.
        super.init(app,context.getApplicationContext(),delegate);
    }

    /**
     * 初始化VPN，须在主线程调用.
     *
     * @return boolean
     *         true成功，false失败<br>
     */
    public boolean vpnInit(long timeout, int vpnNum) {
        boolean result = false;

        // Unlike the base class, a call from another thread never reaches native code; it only
        // logs and returns false.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.d(TAG, "vpnInit, current thread is not main thread.");
        } else {
            if (0 == nVpnInit(timeout, vpnNum, true)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 设置登录参数.
     *
     * @param key
     *            参数名
     * @param value
     *            参数值，twfid参数需先解密
     * @return true成功，false失败
     */
    public boolean setLoginParam(String key, String value) {
        boolean result = false;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.d(TAG, "setLoginParam, current thread is not main thread.");
        } else {
            // key must be non-null. Only this one key has its value decrypted; every other key is
            // passed through as given.
            if (key.equals("ZkyTwfidAuth.twfid")) {

                // Same key as getTwfid, so a value returned by getTwfid can be passed back here
                // and decrypt to the raw twfid.
                Crypto crypto = new Crypto("TWFID_CRYPTO_KEY_PLACEHOLDER");

                value = crypto.decrypt(value);
            }

            if (0 == nSetLoginParam(key, value, true)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 登录.
     *
     * @param authType
     *            认证方式，为3时重新获取短信验证码
     */
    public boolean vpnLogin(int authType) {
        boolean result = false;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.d(TAG, "vpnLogin, current thread is not main thread.");
        } else {
            // 获取硬件ID，用于设备绑定
            Crypto crypto = new Crypto("MOBILE_ID_CRYPTO_KEY_PLACEHOLDER");
            // Runs before every login attempt, including authType 3, so native code holds the
            // device binding before any request.
            String strHardId = crypto.encrypt(vpnGetHardwareId());

            Log.d(TAG, "mobileid =========================== " + strHardId);
            // 底层设置硬件ID，用于绑定设备
            setMobileId(strHardId);

            // Unlike base vpnLogin, this path sets the result explicitly; it is still true before
            // the SMS request has finished.
            if (3 == authType) {
                vpnRegetSmsCode();
                result = true;
            } else {
                if (0 == nVpnLogin(authType, true)) {
                    result = true;
                }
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
        boolean result = false;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.d(TAG, "vpnCancelLogin, current thread is not main thread.");
        } else {
            if (0 == nVpnCancelLogin(true)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * VPN注销.
     *
     * @return VPN注销结果 true成功，false失败
     */
    public boolean vpnLogout() {
        boolean result = false;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.b(TAG, "call vpnLogout failed, current thread is not main thread.");
        } else {
            if (0 == nVpnLogout(true)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 释放资源
     *
     * @return true成功，false失败
     */
    public boolean vpnQuit() {
        // Unlike the other operations here, there is no main-thread check; resources are released
        // from any thread.
        mContext = null;
        mDelegate = null;
        synchronized (GarsadexAuthForward.class) { mHandler = null; }

        return (0 == nVpnQuit(true));
    }

    /**
     * 获取当前VPN登录的状态.
     *
     * @return 登录状态
     */
    public int vpnQueryStatus() {
        return nVpnQueryStatus(true);
    }

    /**
     * 获取设备Hard id.
     *
     * @return 设备Hard id
     */
    public String vpnQueryHardID() {
        return nVpnQueryHardID(true);
    }

    /**
     * 获取随机验证码.
     *
     * @return 底层返回值
     *
     */
    public int vpnGetRndCode() {
        return (nVpnGetRndCode(true));

    }

    /**
     * 获取错误信息.
     *
     * @return 错误原因字符串
     */
    public String vpnGeterr() {
        return nVpnGeterr(true);
    }

    /**
     * 设置错误信息.
     *
     * @param errMsg
     *            要设置的错误信息
     */
    public void vpnSeterr(String errMsg) {
        nVpnSeterr(errMsg, true);
    }

    /**
     * 获取SDK版本.
     *
     * @return 当前SDK版本号
     */
    public String vpnGetSdkVersion() {
        return nVpnGetVersion(true);
    }

    @Override
    public boolean vpnL3vpnStart() {
        // Fixed stub: always false, with no native call.
        return false;
    }

    @Override
    public boolean vpnLogoutInTime() {
        // Fixed stub: always false.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode) {

    }


    /**
     * 获取短信接收号码
     *
     * @return String
     */
    public String getSmsPhoneNum() {
        return nGetSmsPhoneNum();
    }

    /**
     * 获取短信过期时间
     *
     * @return String
     */
    public String getSmsCountDown() {
        return nGetSmsCountdown();
    }
    /**
     *  获取加密后的twfid
     * @return 加密后的twfid
     */
    public String getTwfid(){
        // Reads the raw twfid from native code and encrypts it with the key that setLoginParam
        // uses to decrypt.
        String  twfid = super.nGetTwfid();
        Crypto crypto = new Crypto("TWFID_CRYPTO_KEY_PLACEHOLDER");
        String str = crypto.encrypt(twfid);
        return str;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public String getPastAuthEmm() {
        // Delegates to the base public wrapper rather than calling the private native method,
        // which this class cannot reach.
        return vpnGetPastAuthEmm();
    }
    /**
     * 获取可见认证服务器列表
     *
     * @return String 服务器列表
     */
    @Override
    public String getLocalRclist(boolean logoutAll) {
        // The logoutAll flag is passed through as given, unlike the other native calls here, which
        // always pass true.
        return super.nGetLocalRclist(logoutAll);
    }
}
