package com.garsadex.pocket.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garsadex.ssl.GarsadexAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import vpngateway.VpnGateway;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VPNLoginActivityTest {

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

    private VPNLoginActivity open(String config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VPNLoginActivity.class);
        if (config != null) {
            intent.putExtra("VPN_CFG", config);
        }
        return Robolectric.buildActivity(VPNLoginActivity.class, intent).setup().get();
    }

    @Test
    public void defaultLoginOpensTheGatewaysResourceList() throws Exception {
        VPNLoginActivity activity = open(VpnTests.config(gateway, "zhangsan", "zs123456"));

        activity.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VPNContentActivity.class.getName(), next.getComponent().getClassName());
        String rcList = next.getStringExtra("rc_list");
        for (String rc : new String[]{"oa.example.com", "mail.example.com", "10.10.0.5"}) {
            assertTrue(rc, rcList.contains(rc));
        }
        assertTrue(gateway.isLoggedIn("zhangsan"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customLoginChecksTheFormAndShowsTheGatewaysError() throws Exception {
        VPNLoginActivity activity = open(null);
        activity.findViewById(R.id.login_custom).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_custom_container).getVisibility());
        type(activity, R.id.vpn_txt_cellphone_input, "zhangsan");
        type(activity, R.id.vpn_txt_pwd_input, "wrong-password");

        type(activity, R.id.vpn_et_server, "bad server");
        type(activity, R.id.vpn_et_port, "");
        activity.findViewById(R.id.vpn_btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.vpn_validate_server)));
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.vpn_validate_port)));

        ShadowToast.reset();
        type(activity, R.id.vpn_et_server, "");
        type(activity, R.id.vpn_et_port, String.valueOf(gateway.port()));
        activity.findViewById(R.id.vpn_btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.vpn_validate_server), ShadowToast.getTextOfLatestToast());

        // "localhost" breaks the server pattern: its toast, and no login starts.
        ShadowToast.reset();
        type(activity, R.id.vpn_et_server, "localhost");
        activity.findViewById(R.id.vpn_btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.vpn_validate_server), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        ShadowToast.reset();
        type(activity, R.id.vpn_et_server, gateway.host());
        activity.findViewById(R.id.vpn_btn_login).performClick();
        VpnTests.await(() -> ShadowToast.shownToastCount() == 1);
        String error = ShadowToast.getTextOfLatestToast();
        assertTrue(error, error.startsWith("RESULT_VPN_AUTH_FAIL") && error.contains("用户名或密码错误"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotEquals(5, com.garsadex.ssl.GarsadexAuth.getInstance().vpnQueryStatus());
    }

    @Test
    public void smsCodeIsAskedCountedDownAndTakenFromTheBroadcast() throws Exception {
        VPNLoginActivity activity = open(VpnTests.config(gateway, "lisi", "ls123456"));
        Button loginButton = activity.findViewById(R.id.vpn_btn_login);

        activity.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().contains("[13900139000]\n 下次获取间隔时间[60]"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vpn_captcha_container).getVisibility());
        assertEquals(activity.getString(R.string.vpn_reget_code, 60), loginButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.vpn_reget_code, 55), loginButton.getText().toString());

        String code = gateway.sentCode("lisi");
        type(activity, R.id.vpn_captcha_et, code.equals("123456") ? "654321" : "123456");
        ShadowToast.reset();
        activity.findViewById(R.id.vpn_send_sms_code).performClick();
        VpnTests.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("短信验证码错误"));
        assertEquals("", ((EditText) activity.findViewById(R.id.vpn_captcha_et)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.sendBroadcast(new Intent("com.garsadex.pocket.action_sms_code").putExtra("sms_code", code));
        VpnTests.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(code, ((EditText) activity.findViewById(R.id.vpn_captcha_et)).getText().toString());
        assertEquals(VPNContentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gateway.isLoggedIn("lisi"));
    }

    @Test
    public void anUnreachableGatewayFailsOnlyAfterTheConnectTimeout() throws Exception {
        VPNLoginActivity activity = open(VpnTests.config(gateway, "zhangsan", "zs123456"));
        gateway.stop();
        GarsadexAuth.getInstance().setLoginParam("Auth.Connect.timeout", "1");

        long start = System.currentTimeMillis();
        activity.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("RESULT_VPN_INIT_FAIL"));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aPasswordThePolicyRefusesIsChangedAndTheNewOneLogsIn() throws Exception {
        VPNLoginActivity activity = open(VpnTests.config(gateway, "sunqi", "sq1234"));
        activity.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().contains("psw_errorCode=3 psw_minLen=8"));

        EditText newPassword = activity.findViewById(R.id.vpn_txt_new_pwd_input);
        assertTrue(newPassword.isShown());
        newPassword.setText("sq12345678");
        activity.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(VPNContentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        VpnTests.quit();
        VPNLoginActivity again = open(VpnTests.config(gateway, "sunqi", "sq12345678"));
        again.findViewById(R.id.btn_login_default).performClick();
        VpnTests.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertTrue(gateway.isLoggedIn("sunqi"));
    }

    private static void type(VPNLoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
