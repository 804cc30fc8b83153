package com.garsadex.ssl.service.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.garsadex.pocket.vpn.R;
import com.garsadex.pocket.vpn.VPNLoginActivity;
import com.garsadex.pocket.vpn.VpnDelegate;
import com.garsadex.pocket.vpn.VpnTests;
import com.garsadex.ssl.GarsadexAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import vpngateway.VpnGateway;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorManagerTest {

    private VpnGateway gateway;
    private SSLSocketFactory deviceTrust;

    @Before
    public void setUp() throws Exception {
        gateway = VpnGateway.start();
        // The device trusts the gateway's certificate.
        deviceTrust = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(VpnGateway.trustingSocketFactory());
    }

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(deviceTrust);
        VpnTests.quit();
        gateway.stop();
    }

    @Test
    public void authorizationCheckOfAnEmmUserLogsOutOnRefusal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VPNLoginActivity.class)
                .putExtra("VPN_CFG", VpnTests.config(gateway, "wangwu", "ww123456"));
        VPNLoginActivity activity = Robolectric.buildActivity(VPNLoginActivity.class, intent).setup().get();
        List<String> callbacks = new CopyOnWriteArrayList<>();
        VpnDelegate delegate = new VpnDelegate(activity) {
            @Override
            public void vpnCallback(int vpnResult, int authType) {
                callbacks.add(vpnResult + "/" + authType);
                super.vpnCallback(vpnResult, authType);
            }
        };
        GarsadexAuth.getInstance().init(activity.getApplication(), activity, delegate, 2);

        activity.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> callbacks.contains("-7/10"));
        VpnTests.await(() -> callbacks.contains("3/17"));

        assertEquals("1", GarsadexAuth.getInstance().getPastAuthEmm());
        assertFalse(gateway.isLoggedIn("wangwu"));
        assertEquals(2, GarsadexAuth.getInstance().vpnQueryStatus());
    }
}
