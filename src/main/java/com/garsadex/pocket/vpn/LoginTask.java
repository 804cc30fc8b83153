package com.garsadex.pocket.vpn;

import android.os.AsyncTask;

import com.garsadex.pocket.logging.Logger;
import com.garsadex.ssl.GarsadexAuth;
import com.garsadex.ssl.common.VpnCommon;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves the login screen's server to an IPv4 address off the UI thread, then starts the SDK
 * on the gateway (vpnInit with the address and the port); the SDK answers through the delegate.
 * A server that doesn't resolve, a bad port or a refused start shows an error.
 */
class LoginTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = "LoginTask";

    private final VPNLoginActivity activity;

    private final String server;

    private final String port;

    /** server and port as the login screen read them (getServer/getPort, which also validate). */
    LoginTask(VPNLoginActivity activity, String server, String port) {
        this.activity = activity;
        this.server = server;
        this.port = port;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            for (InetAddress address : InetAddress.getAllByName(server)) {
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        } catch (UnknownHostException e) {
            Logger.log(TAG, "unknown vpn server " + server);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String ip) {
        if (ip == null) {
            activity.showError(activity.getString(R.string.vpn_resolve_failed, server));
            return;
        }
        int portNumber;
        try {
            portNumber = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            portNumber = 0;
        }
        if (portNumber <= 0 || portNumber > 65535) {
            activity.showError(activity.getString(R.string.vpn_validate_port));
            return;
        }
        GarsadexAuth auth = GarsadexAuth.getInstance();
        if (!auth.vpnInit(VpnCommon.ipToLong(ip), portNumber)) {
            activity.showError(String.valueOf(auth.vpnGeterr()));
        }
    }
}
