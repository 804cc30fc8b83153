package com.garsadex.pocket.mine.activity.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void handsBothTrimmedPasswordsOn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class)
                .putExtra(ForgetPwdActivity.EXTRA_CELLPHONE, "13800138000");
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.editTxt_new_pwd)).setText(" newpass1 ");
        ((EditText) activity.findViewById(R.id.editTxt_confirm_pwd)).setText("newpass1  ");
        activity.findViewById(R.id.mine_step_button).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(activity.isFinishing());
        assertEquals("newpass1", server.state.get("account.password.1.1024"));
    }
}
