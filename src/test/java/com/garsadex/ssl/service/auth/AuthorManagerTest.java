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

import vpngateway.VpnGateway;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorManagerTest {

    private VpnGateway gateway;
    private VPNLoginActivity activity;
    private final List<String> callbacks = new CopyOnWriteArrayList<>();
    /** Kept here, as the SDK holds its delegate weakly. */
    private VpnDelegate delegate;

    @Before
    public void setUp() throws Exception {
        gateway = VpnGateway.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VPNLoginActivity.class)
                .putExtra("VPN_CFG", VpnTests.config(gateway, "wangwu", "ww123456"));
        activity = Robolectric.buildActivity(VPNLoginActivity.class, intent).setup().get();
        delegate = new VpnDelegate(activity) {
            @Override
            public void vpnCallback(int vpnResult, int authType) {
                callbacks.add(vpnResult + "/" + authType);
                super.vpnCallback(vpnResult, authType);
            }
        };
    }

    @After
    public void tearDown() {
        VpnTests.quit();
        gateway.stop();
    }

    @Test
    public void authorizationCheckOfAnEmmUserLogsOutOnRefusal() throws Exception {
        GarsadexAuth.getInstance().init(activity.getApplication(), activity, delegate, 2);

        loginIsRefusedAndLoggedOut();
        assertEquals("1", GarsadexAuth.getInstance().getPastAuthEmm());
    }

    @Test
    public void launchersModuleChecksTheAuthorizationAndLogsOutOnRefusal() throws Exception {
        GarsadexAuth.getInstance().setDelegate(delegate);

        loginIsRefusedAndLoggedOut();
        assertEquals(1, GarsadexAuth.getInstance().getModuleUsed());
    }

    private void loginIsRefusedAndLoggedOut() throws Exception {
        activity.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> callbacks.contains("-7/10"));
        VpnTests.await(() -> callbacks.contains("3/17"));

        assertFalse(gateway.isLoggedIn("wangwu"));
        assertEquals(2, GarsadexAuth.getInstance().vpnQueryStatus());
    }
}
