/*
 * Singleton controller that connects an activity to SvpnServiceManager and reports VPN events back
 * through a handler the caller supplies. register must run first, because it sets the activity,
 * the application context and the outgoing handler that every other method uses. onL3vpn checks
 * the VPN environment, then either starts the service or asks for user consent through the
 * activity. Service events arrive on svpnSericeHandler. They are turned into messages with what 2
 * and an outcome code in arg1, and error text is stored through GarsadexL3vpnAuth before the
 * message is sent.
 */
package com.garsadex.ssl.easyl3vpn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.l3vpn.service.SvpnServiceManager;

import java.lang.ref.WeakReference;

public class L3vpnController {
    private static final String TAG = L3vpnController.class.getSimpleName();

    /**
     * Built lazily by getInstance and cleared by quit, so the next getInstance creates a
     * controller with no registered activity.
     */
    private static L3vpnController instance = null;
    /**
     * Static, so it outlives quit until register replaces it; every outgoing message is posted
     * here.
     */
    private static Handler mHandler = null;
    /**
     * Held weakly so the controller does not keep a finished activity alive; methods that need it
     * return early when it has been cleared.
     */
    private WeakReference<Activity> mActivity = null;
    private Context mContext = null;

    private L3vpnController() {}

    public static L3vpnController getInstance() {
        if(instance == null) {
            instance = new L3vpnController();
        }
        return instance;
    }

    public void register(Activity activity, Handler handle) {
        mActivity = new WeakReference<Activity>(activity);
        mHandler = handle;
        // The application context is kept for service calls, so they do not depend on the
        // activity's lifetime.
        mContext = activity.getApplicationContext();
    }

    /**
    *  接口功能：检测是否需要授权
    *  输入参数：无
    *  输出参数：返回值，true: 需要, false: 不需要
    */
    public boolean isNeedPrepare() {
        Intent prepareIntent;
        // prepare returns an Intent when user consent is still needed, and null when consent is
        // already granted.
        prepareIntent = SvpnServiceManager.getInstance().prepare(mContext);
        boolean bRet = false;
        if(prepareIntent == null) {
            bRet = false;
        } else {
            bRet = true;
        }
        return bRet;
    }

    /**
     *  接口功能：触发系统授权，需要在activity回调中实现代码
     *            onActivityResult(int requestCode, int resultCode, Intent data)
     *  输入参数：无
     *  输出参数：返回值true:成功,false:失败
     */
    public boolean prepareL3vpn() {
        Intent prepareIntent;
        Activity activity = mActivity.get();

        if (null == activity) {
            Log.d(TAG, "prepareL3vpn WeakReference get null");
            return false;
        }

        prepareIntent = SvpnServiceManager.getInstance().prepare(activity);
        if(prepareIntent == null) {
            return false;
        } else {
            // 获取Activity 的launchMode值，用于判断是否是singleInstance
            PackageManager pm = activity.getPackageManager();
            ComponentName cn = activity.getComponentName();
            try {
                ActivityInfo activityInfo = pm.getActivityInfo(cn, 0);
                Log.d(TAG, "Activity launchMode:" + activityInfo.launchMode);
                // A singleInstance launch mode is only logged; the consent request is still
                // started below.
                if (android.content.pm.ActivityInfo.LAUNCH_SINGLE_INSTANCE == activityInfo.launchMode) {
                    Log.d(TAG, "L3VPN startActivityForResult launchMode should not be singleInstance!!!!");
                }
            } catch(Exception e) {
                Log.d(TAG, "get activity launchMode failed.");
                e.printStackTrace();
            }
            // 请求码 1
            activity.startActivityForResult((Intent)prepareIntent, 1);

            return true;
        }
    }

    /**
     * 接口功能： 启动l3vpn服务
     * 输入参数： 无
     */
    public void onL3vpn() {
        Activity activity = mActivity.get();

        if (null == activity) {
            Log.d(TAG, "onL3vpn WeakReference get null");
            return;
        }

        SvpnServiceManager svpnServiceManager = SvpnServiceManager.getInstance();
        // Registers the handler below, so service events come back to handleMessage.
        svpnServiceManager.init(svpnSericeHandler);
        StringBuilder buf = new StringBuilder("");
        String sErr = "";
        // When this check fails, buf may hold the reason; an empty buffer gives the shorter
        // message.
        if (svpnServiceManager.checkVpnServiceEnv(buf)) {
            // 申请用户授权
            Intent prepareIntent = null;
            prepareIntent = svpnServiceManager.prepare(mContext);
            if(prepareIntent == null){    
                startL3vpnService();  //启动L3VPN服务
            }else{
            	// The service is not started here; starting it then depends on the activity's
            	// handling of request code 1.
            	activity.startActivityForResult((Intent)prepareIntent, 1);
            }
        } else {
            sErr = buf.toString();
            if(sErr.equals("")) {
                sendErrorMessage("onL3vpn, can't support l3vpn");
            } else {
                sendErrorMessage("onL3vpn, can't support l3vpn, " + buf.toString());
            }
        }
    }

    /**
    * 接口功能： 开始l3vpn VpnService服务
    * 输入参数： 无
    */
    public void startL3vpnService()
    {
       SvpnServiceManager svpnServiceManager = SvpnServiceManager.getInstance();
       // Stopping first means a call while the service runs restarts it.
       svpnServiceManager.stopSvpnSerice(mContext);
       svpnServiceManager.startSvpnService(mContext);
    }

    private void stopL3vpnService() {
    	// The stop runs on a new thread, so the handler that called it is not blocked.
    	new Thread() {
            public void run() { 	
                super.run();
                SvpnServiceManager svpnServiceManager = SvpnServiceManager.getInstance();
                svpnServiceManager.stopSvpnSerice(mContext);
            }
    	}.start();
    }

    private Handler svpnSericeHandler = new Handler() {
    
    /**
     * l3vpn服务事件处理
     *  The events include l3vpn start success or fail
     */
    @Override
    public void handleMessage(Message msg) {
        // For example, event 8 is sent on as a relogin result of -5, and event 13 becomes the
        // reboot result -6.
        switch (msg.what) {
            case 0:
                sendErrorMessage("Init SvpnService failed!");
                break;
            case 1:
                sendErrorMessage("Start SvpnService failed!");
                break;
            case 12:
                break;
            case 9:
                stopL3vpnService();
                sendErrorMessage("Device Not support service!");
                break;
            case 11:
                // While AuthController reports a re-login in progress, event 11 sends nothing.
                if (AuthController.getInstance().isReLoging()) { 
                    break;
                }
                sendNormalMessage(5);
                break;
            case 8:
                sendReloginMessage(-5);
                break;
            case 13:
                sendRebootMessage("system VpnService start failed, need reboot your phone!");
                break;
            case 15:
                sendTunnelOKMessage(100);
                break;
            default:
                Log.d(TAG, "Ignore invalid signal! + msg.what = " + msg.what);
                break;
            }
        }
    };


    @SuppressLint("HandlerLeak")
    private void sendNormalMessage(int error) {
        // Outgoing messages share what 2 and differ by arg1: here the given code, for example 5
        // from event 11.
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = error;
        Log.d(TAG, "L3vpn send normal message. result: " + error);
        
        mHandler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    private void sendRebootMessage(String error) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = -6;
        // The text is stored before posting so the receiver can read it when handling -6;
        // sendErrorMessage does the same with -3.
        GarsadexL3vpnAuth.getInstance().vpnSeterr(error);
        Log.b(TAG, error);
        
        mHandler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    private void sendErrorMessage(String error) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = -3;
        GarsadexL3vpnAuth.getInstance().vpnSeterr(error);
        Log.b(TAG, error);
        
        mHandler.sendMessage(msg);
    }
    
    public void sendTunnelOKMessage(int errcode) {
        Message msg = new Message();
        msg.what = 2;
        // arg1 2 marks the tunnel as ready, and arg2 is always 100.
        msg.arg1 = 2;
        msg.arg2 = 100;
        
        mHandler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    private void sendReloginMessage(int error) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = error;
        Log.d(TAG, "L3vpn send relogin message. result: " + error);

        mHandler.sendMessage(msg);
    }

    public static void quit() {
        // Only the singleton reference is cleared; the static handler stays set.
        instance = null;
    }
}
