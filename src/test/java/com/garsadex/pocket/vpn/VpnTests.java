package com.garsadex.pocket.vpn;

import static org.junit.Assert.fail;

import com.garsadex.ssl.GarsadexAuth;
import com.garsadex.ssl.l3vpn.service.SvpnServiceManager;
import com.garsadex.ssl.service.auth.AuthorManager;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import vpngateway.VpnGateway;

/**
 * Helpers of the VPN tests: the login screen's VPN_CFG for the stand-in gateway, waiting for the
 * SDK's answers, and ending the SDK's session after a test.
 */
public final class VpnTests {

    private VpnTests() {
    }

    /** A VPN_CFG whose default login is the account on the gateway. */
    public static String config(VpnGateway gateway, String user, String password) {
        return "{\"server\":\"" + gateway.host() + "\",\"port\":" + gateway.port() + ",\"username\":\""
                + user + "\",\"password\":\"" + password + "\",\"loginType\":1}";
    }

    /** Runs what reaches the main thread until the condition holds (at most ten seconds). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Quits the SDK and drops its authorization state, so the next test starts with it not initialised. */
    public static void quit() {
        AuthorManager.getInstance().clearAuthorInfo();
        GarsadexAuth.getInstance().vpnQuit();
        SvpnServiceManager.destroy();
    }
}
