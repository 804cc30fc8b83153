package com.garsadex.ssl.easyl3vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garsadex.pocket.vpn.R;
import com.garsadex.pocket.vpn.VPNContentActivity;
import com.garsadex.pocket.vpn.VPNLoginActivity;
import com.garsadex.pocket.vpn.VpnDelegate;
import com.garsadex.pocket.vpn.VpnTests;
import com.garsadex.ssl.GarsadexAuth;
import com.garsadex.ssl.l3vpn.service.EasyappSvpnService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import vpngateway.VpnGateway;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GarsadexL3vpnAuthTest {

    private VpnGateway gateway;
    /** Kept here, as the SDK holds its delegate weakly. */
    private VpnDelegate delegate;

    @Before
    public void setUp() throws Exception {
        gateway = VpnGateway.start();
    }

    @After
    public void tearDown() {
        VpnTests.quit();
        gateway.stop();
    }

    /** The login screen for the account, with the SDK's L3VPN module. */
    private VPNLoginActivity open(String user, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VPNLoginActivity.class)
                .putExtra("VPN_CFG", VpnTests.config(gateway, user, password));
        VPNLoginActivity activity = Robolectric.buildActivity(VPNLoginActivity.class, intent).setup().get();
        delegate = new VpnDelegate(activity);
        GarsadexAuth.getInstance().init(activity.getApplication(), activity, delegate, 2);
        return activity;
    }

    @Test
    public void l3vpnModuleLogsInTheTunnelComesUpAndLogoutEndsTheSession() throws Exception {
        VPNLoginActivity activity = open("zhangsan", "zs123456");

        activity.findViewById(R.id.btn_login_default).performClick();
        // The system asks the user to allow the VPN; the user allows it.
        VpnTests.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, consent.requestCode);
        assertEquals(consent.intent, shadowOf(activity).getNextStartedActivity());
        assertTrue(gateway.isLoggedIn("zhangsan"));
        ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        VpnTests.await(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);

        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("com.garsadex.ssl.l3vpn.service.EasyappSvpnService", service.getAction());
        assertEquals(5, GarsadexAuth.getInstance().vpnQueryStatus());

        Robolectric.buildService(EasyappSvpnService.class, service).create().startCommand(0, 1);
        VpnTests.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VPNContentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("rc_list").contains("mail.example.com"));
        assertEquals(2, GarsadexAuth.getInstance().getModuleUsed());

        VPNContentActivity content = Robolectric.buildActivity(VPNContentActivity.class, next).setup().get();
        content.findViewById(R.id.vpn_title_right).performClick();
        VpnTests.await(() -> !gateway.isLoggedIn("zhangsan"));
    }

    @Test
    public void l3vpnSmsPromptShowsThePhoneNumberAndTheCountdown() throws Exception {
        VPNLoginActivity activity = open("lisi", "ls123456");

        activity.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().contains("[13900139000]\n 下次获取间隔时间[60]"));
    }

    @Test
    public void l3vpnChangesThePasswordThePolicyRefuses() throws Exception {
        VPNLoginActivity activity = open("sunqi", "sq1234");

        activity.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("psw_errorCode=3 psw_minLen=8 psw_changeCode=0"));
        ((EditText) activity.findViewById(R.id.vpn_txt_new_pwd_input)).setText("sq12345678");
        activity.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> gateway.isLoggedIn("sunqi"));
        assertEquals("sq12345678", gateway.state.get("user.sunqi.password"));
    }
}
