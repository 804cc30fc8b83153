/*
 * A process-wide singleton that ties an Android VpnService to the native "svpnservice" library.
 * startSvpnService sends the intent that starts the service, and setVpnServiceInfo hands this
 * class the service and its Builder. start() then packs the VPN settings into a text block and
 * runs native init followed by native start. InstallTunDev builds the tun interface and returns
 * its file descriptor, and stop() tears everything down. Shared state is the two run flags, the
 * builder, the service, the interface and the Handler. init(handler) must come before stop() and
 * InstallTunDev, because both post status messages to it.
 */
package com.garsadex.ssl.l3vpn.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.service.setting.ResourceManager;
import com.garsadex.ssl.service.setting.SettingManager;
import com.garsadex.ssl.service.setting.SystemConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

@SuppressLint("NewApi")
public class SvpnServiceManager {

    /**
     * Used as the session label passed to Builder.setSession in InstallTunDev.
     */
    private final String mContext = "Garsadex SSLVpn";
    private static String TAG = SvpnServiceManager.class.getSimpleName();
    private ParcelFileDescriptor mInterface = null;
    private PendingIntent mConfigureIntent;
    /**
     * Created lazily by getInstance and reset to null by destroy, so the next getInstance call
     * builds a fresh object.
     */
    private static SvpnServiceManager instance = null;
    private Service mService = null;
    private VpnService.Builder mBuilder = null;
    private Handler mHandler = null;

    /**
     * mIsStarting is set when the start intent is sent. It is cleared, and mIsRun set, only when
     * start() fully succeeds. Both flags block duplicate starts, and stop() does nothing when both
     * are false.
     */
    private boolean mIsStarting = false;
    private boolean mIsRun = false; // 是否正在运行

    static {
        // Loads the native library when the class initialises; the native methods below depend on
        // it.
        System.loadLibrary("svpnservice");
    }

    public SvpnServiceManager() {
    }

    /**
     * The static synchronization makes sure concurrent first callers share one instance.
     */
    public synchronized static SvpnServiceManager getInstance() {
        if (instance == null) {
            instance = new SvpnServiceManager();
        }
        return instance;
    }

    public void init(Handler handler) {
        mHandler = handler;
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message and callback, so nothing queued
     * runs after the Handler reference is cleared.
     */
    private void clean() {
        Log.d("efs", "efsCleanup session");
        mConfigureIntent = null;
        mInterface = null;
        mService = null;
        mBuilder = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    public synchronized static void destroy() {
        if (instance != null) {
            instance.clean();
        }
        instance = null;
    }

    public Intent prepare(Context context) {
        return EasyappSvpnService.prepare(context);
    }

    public void setVpnServiceInfo(EasyappSvpnService service, VpnService.Builder builder) {
        mService = service;
        mBuilder = builder;
    }

    /**
     * Only sends the start intent and marks the start as pending; the native start itself happens
     * later in start(). A second call before start() succeeds returns early.
     */
    public synchronized void startSvpnService(Context context) {
        if (mIsRun) {
            Log.c(TAG, "svpn service is Running!");
            return;
        }
        if (mIsStarting) {
            Log.c(TAG, "svpn service is Start Runing!");
            return;
        }
        mIsStarting = true;
        Intent svpnService = new Intent("com.garsadex.ssl.l3vpn.service.EasyappSvpnService");
        // Setting the package makes the implicit action intent resolve only within this app.
        svpnService.setPackage(context.getPackageName());
        context.startService(svpnService);
    }

    /**
     * Empties the buffer first, then records only the first check that fails. Returns true only
     * when the platform supports L3VPN and an L3VPN resource is present.
     */
    public boolean checkVpnServiceEnv(StringBuilder ErrorInfo) {
        boolean ret = false;
        SystemConfiguration configuration = SystemConfiguration.getInstance();
        ResourceManager resources = ResourceManager.getInstance();
        ErrorInfo.setLength(0);
        if (!configuration.isL3vpnServiceSupported()) {
            ErrorInfo.append("只支持Android4.0及以上的手机");
        } else if (!resources.containL3vpnRc()) {
            ErrorInfo.append("VPN服务端没有配置L3VPN资源");
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * A ServiceException from stop() is only logged. The service is still stopped and mIsRun is
     * cleared either way.
     */
    public synchronized void stopSvpnSerice(Context context) {
        if (mIsRun == false) {
            Log.c(TAG, "Svpn Service not run!");
            return;
        }
        try {
            stop();
        } catch (ServiceException e) {
            Log.c(TAG, "Stop Service service failed!");
            e.printStackTrace();
        }
        Intent svpnService = new Intent("com.garsadex.ssl.l3vpn.service.EasyappSvpnService");
        svpnService.setPackage(context.getPackageName());
        context.stopService(svpnService);
        mIsRun = false;

    }

    public boolean isServiceRun() {
        return mIsRun;
    }

    /**
     * Native init must succeed before native start. Failures throw code 0 (no runtime info or init
     * failed) or code 1 (start failed). The flags change only on full success, so after a failure
     * mIsStarting stays true until stop() clears it.
     */
    public void start() throws ServiceException {
        String runtimeInfo = getRuntimeInfo();
        if (runtimeInfo == null) {
            throw new ServiceException(0, "Init failed, getRuntimeInfo error");
        }
        if (svpnInit(runtimeInfo) < 0) {
            throw new ServiceException(0, "Init failed");
        }
        Log.e(TAG, "SvpnService init success!");

        if (svpnStart() < 0) {
            throw new ServiceException(1, "Start failed");
        }
        mIsRun = true;
        mIsStarting = false;
        Log.e(TAG, "SvpnService start success!");

    }

    private native int svpnInit(String runtimeInfo);

    /**
     * Calls native svpnStop only while running or starting, and returns 0 on both paths.
     */
    public synchronized int stopThread() {

        if (!mIsRun &&
                !mIsStarting) {
            Log.c(TAG, "SvpnService have stop!");
            return 0;
        }
        svpnStop();
        return 0;
    }

    /**
     * Teardown order: clear the IP recorder, drop the builder and service, close the tun
     * descriptor, stop the native threads, reset both flags, then send message 12 to the Handler.
     */
    public synchronized void stop() throws ServiceException {
        if (!mIsRun &&
                !mIsStarting) {
            Log.c(TAG, "SvpnService have stop!");
            return;
        }
        IPRcManager.getInstance().clearRecorder();
        mBuilder = null;
        mService = null;
        mConfigureIntent = null;
        if (mInterface != null) {
            try {
                mInterface.close();
            } catch (IOException e) {
                Log.b(TAG, "close tun falied!");
            }
        }
        mInterface = null;
        int ret = stopThread();
        if (ret < 0) {
            try {
                throw new ServiceException(2, "Stop failed");
            } catch (ServiceException e) {
                e.printStackTrace();
            }
        }
        mIsRun = false;
        mIsStarting = false;
        Log.d(TAG, "l3vpnStop success!");
        mHandler.sendEmptyMessage(12);

    }

    private native void svpnStop();

    private native int svpnStart();

    private String getRuntimeInfo() {
        SystemConfiguration config = SystemConfiguration.getInstance();
        SystemConfiguration.VpnInfo info = config.getVpnInfo();
        if (info == null) {
            Log.b(TAG, "Can't get vpn infomations.");
            return null;
        }
        StringBuffer runtimeInfo = new StringBuffer();
        runtimeInfo.append("Host:" + info.getHost() + "\r\n");
        runtimeInfo.append("Port:" + info.getPort() + "\r\n");
        runtimeInfo.append("Session:" + config.getSessionId() + "\r\n");
        runtimeInfo.append("Sslctx:" + config.getSslctx() + "\r\n");
        Map<String, String> dnsInfo = ResourceManager.getInstance().getDnsInof();
        String temp;

        if (dnsInfo != null) {
            temp = dnsInfo.get("filter");
            if (temp != null) {
                runtimeInfo.append("filter:" + temp + "\r\n");
            }
            temp = dnsInfo.get("data");
            if (temp != null) {
                // Every ':' in the DNS data becomes '#', so the value holds no ':' beyond the one
                // after its key.
                temp = temp.replace(':', '#');
                runtimeInfo.append("data:" + temp + "\r\n");
            }
            temp = dnsInfo.get("dnsserver");
            if (temp != null) {
                runtimeInfo.append("dnsserver:" + temp + "\r\n");
            }
        }

        temp = config.getLinkCipher("L3VPN");
        if (temp != null) {
            runtimeInfo.append("L3VPN:" + temp + "\r\n");
        }
        temp = config.getEnginValue("L3VPN");
        if (temp != null) {
            runtimeInfo.append("L3VPNENG:" + temp + "\r\n");
        }

        runtimeInfo.append("SSL:" + 1);
        return runtimeInfo.toString();
    }

    public String getVpnHost() {
        String host = null;

        String vpnUrl = (String)SettingManager.getInstance().getGlobalValue("global_host");
        if(vpnUrl == null || vpnUrl.equals("")){
            return null;
        }
        String[] hosts = vpnUrl.split("://");
        String temp = null;
        // no scheme present: the whole value is host[:port]
        if(hosts.length < 2){
            temp = hosts[0];
        }else{
            temp = hosts[1];
        }
        if(temp == null || temp.equals("")){
            return null;
        }else{
            hosts = temp.split(":");
            if(hosts.length < 0){
                return null;
            }else{
                host = hosts[0];
            }
        }
        return host;
    }

    /**
     * Closes any earlier interface first. Returns -1 without building anything if
     * setVpnServiceInfo has not supplied the builder and service. An IllegalArgumentException from
     * the session, MTU or address setup is only logged, and the method continues. Routing and
     * establish failures send message 10 (bad argument), 9 (illegal state) or 13 (null interface)
     * and return -1. On success it returns the tun descriptor.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public int InstallTunDev(String virip) {

        Log.d(TAG, "InstallTunDev,virip " + virip);

        if (mInterface != null) {
            try {
                mInterface.close();
            } catch (IOException e) {
                Log.b(TAG, "Close interface failed!");
            }
        }

        if (mBuilder == null || mService == null) {
            Log.b(TAG, "Invalid argument!");
            return -1;
        }

        try {
            mBuilder.setSession(mContext);
            mBuilder.setMtu(1400);
            // A /32 prefix assigns exactly the one virtual address.
            mBuilder.addAddress(virip, 32);

        } catch (IllegalArgumentException e) {
            Log.b(TAG, "Invalid agument!");
            e.printStackTrace();
        }
        try {
            IPRcManager mgr = IPRcManager.getInstance();
            String host = getVpnHost();
            // The VPN server host, when it can be derived, is passed to AddRoutes together with
            // the builder.
            ArrayList<String> values = new ArrayList<String>();
            if(host != null){
                values.add(host);
            }
            addDnsRoute();
            mgr.AddRoutes(mBuilder, values);

            mInterface = mBuilder.establish();

        } catch (IllegalArgumentException e) {
            Log.b(TAG, "IllegalArgument Exception!");
            e.printStackTrace();
            mHandler.sendEmptyMessage(10);
            return -1;
        } catch (IllegalStateException e) {
            Log.b(TAG, "IllegalStateException system not support!");
            e.printStackTrace();
            mHandler.sendEmptyMessage(9);
            return -1;
        }

        if (mInterface == null) {
            Log.b(TAG, "Virtual Interface establish failed!");
            mHandler.sendEmptyMessage(13);
            return -1;
        } else {
            int fd = mInterface.getFd();
            if (fd < 0) {
                Log.b(TAG, "Get Interface fd failed!");
                return -1;
            }
            return fd;
        }
    }

    private native String getDnsServer();

    /**
     * Does nothing unless the builder and service are set and the service is running. The DNS
     * server string comes from native code.
     */
    synchronized public void addDnsRoute() {
        if (mBuilder == null || mService == null || !mIsRun) {
            return;
        }
        String dns = getDnsServer();
        IPRcManager mgr = IPRcManager.getInstance();
        mgr.AddDnsRoutes(mBuilder, dns);
    }

    /**
     * Adds another /32 address to the builder. VpnService.Builder settings take effect only when
     * establish() is called, and mBuilder must be non-null here.
     */
    public int updateVirtualIp(String virip) {
        mBuilder.addAddress(virip, 32);
        return 0;
    }

    /**
     * VpnService.protect lets this socket's traffic bypass the tunnel. Failure, or a missing
     * service, is only logged.
     */
    public void protectFd(int fd) {
        if (mService != null) {
            if (!((VpnService) mService).protect(fd)) {
                Log.b(TAG, "protect fd failed! fd = " + fd);
            }
        } else {
            Log.b(TAG, "protect failed invalid arguement!");
        }
    }

    /**
     * Turns IPRcManager's boolean into 1 or 0.
     */
    public int isL3vpnResouces(String host, int port, int type) {
        IPRcManager mgr = IPRcManager.getInstance();
        if (mgr.isL3vpnResouces(host, port, type)) {
            return 1;
        }else{
            return 0;
        }
    }

    public void notifyUser(int msg, String info) {
        Log.c(TAG, "notifyUser msg =" + msg);
        // The msg code is forwarded as an empty Handler message, so init must have set mHandler.
        mHandler.sendEmptyMessage(msg);
    }

    public String getSession() {
        return SystemConfiguration.getInstance().getSessionId();
    }

}
