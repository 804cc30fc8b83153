package com.garsadex.pocket.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.ssl.GarsadexAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import vpngateway.VpnGateway;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VPNContentActivityTest {

    private VpnGateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = VpnGateway.start();
    }

    @After
    public void tearDown() {
        VpnTests.quit();
        gateway.stop();
    }

    @Test
    public void listsTheWebResourcesOpensOneAndLogsOut() throws Exception {
        // The built-in account, on the gateway the user entered before.
        RuntimeEnvironment.getApplication().getSharedPreferences("shp_vpn", Context.MODE_PRIVATE).edit()
                .putString("server", gateway.host()).putString("port", String.valueOf(gateway.port())).commit();
        VPNLoginActivity login = Robolectric.buildActivity(VPNLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).getNextStartedActivity();

        VPNContentActivity content = Robolectric.buildActivity(VPNContentActivity.class, started).setup().get();
        ListView list = content.findViewById(R.id.list_content);
        VpnTests.await(() -> list.getAdapter().getCount() > 0);

        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("邮件", ((TextView) list.getChildAt(1).findViewById(R.id.vpn_rc_name)).getText().toString());
        assertEquals("http://oa.example.com",
                ((TextView) list.getChildAt(0).findViewById(R.id.vpn_rc_url)).getText().toString());
        assertEquals("https://mail.example.com:8443",
                ((TextView) list.getChildAt(1).findViewById(R.id.vpn_rc_url)).getText().toString());

        shadowOf(list).performItemClick(1);
        Intent browser = shadowOf(content).getNextStartedActivity();
        String url = browser.getData() != null ? browser.getData().toString() : browser.getStringExtra("extra_url");
        assertEquals("https://mail.example.com:8443", url);

        assertTrue(gateway.isLoggedIn("VPN_USERNAME_PLACEHOLDER"));
        content.findViewById(R.id.vpn_title_right).performClick();
        assertTrue(content.isFinishing());
        VpnTests.await(() -> GarsadexAuth.getInstance().vpnQueryStatus() == 2);
        assertTrue(!gateway.isLoggedIn("VPN_USERNAME_PLACEHOLDER"));
    }
}
