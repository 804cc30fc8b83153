/*
 * Runs the Android VpnService that hands itself and its Builder to the SvpnServiceManager
 * singleton. That manager starts the tunnel on each start command that carries an intent, and
 * stops it when the system revokes the VPN permission. The Builder is created once per service
 * instance and reused for every start.
 */
package com.garsadex.ssl.l3vpn.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.VpnService;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.easyl3vpn.AuthController;

@SuppressLint("NewApi")
public class EasyappSvpnService extends VpnService{
    private final static String TAG = EasyappSvpnService.class.getSimpleName();
    /**
     * One Builder per service object, so repeated start commands pass the same instance to the
     * manager.
     */
    @SuppressLint("NewApi")
    private Builder mBuilder = new Builder();
    
    @Override
    public void onCreate() {
        super.onCreate();
        return;
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent keeps START_NOT_STICKY, and only a start that does not throw asks the
        // system to restart the service.
        int ret = START_NOT_STICKY;
        super.onStartCommand(intent, flags, startId);
        if (intent == null){
            Log.c(TAG, "warn onStartCommand intent is null.");
        }else{
            SvpnServiceManager vpnManager = SvpnServiceManager.getInstance();
            vpnManager.setVpnServiceInfo(EasyappSvpnService.this, mBuilder);
            try {
                vpnManager.start();
				ret = START_STICKY;
            } catch (ServiceException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    
    @SuppressLint("NewApi")
    @Override
    public void onRevoke(){
        super.onRevoke();
        SvpnServiceManager vpnManager = SvpnServiceManager.getInstance();
        AuthController authController = AuthController.getInstance();
        // Logout runs before the stop, and a failed stop is reported to the user with the
        // exception's error code.
        authController.svpnLogout(1);
        try {
            vpnManager.stop();
        } catch (ServiceException e) {
            vpnManager.notifyUser(e.error(), e.toString());
        } 
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
