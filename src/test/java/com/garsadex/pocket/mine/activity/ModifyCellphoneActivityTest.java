package com.garsadex.pocket.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ModifyCellphoneActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the text into the step's input, presses the step button, and gives the alert shown (or null). */
    private static String enter(ModifyCellphoneActivity activity, int input, String text) {
        ShadowAlertDialog.reset();
        ((EditText) activity.findViewById(input)).setText(text);
        activity.findViewById(R.id.mine_step_button).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? null : shadowOf(alert).getMessage().toString();
    }

    @Test
    public void stepsRefuseBadInputAndSubmitValidOnes() throws Exception {
        ModifyCellphoneActivity activity = Robolectric.buildActivity(ModifyCellphoneActivity.class).setup().get();
        assertEquals(activity.getString(R.string.validate_input_password), enter(activity, R.id.et_enter_pwd, ""));
        assertEquals(activity.getString(R.string.passwords_length_err), enter(activity, R.id.et_enter_pwd, "abc"));
        assertEquals(null, enter(activity, R.id.et_enter_pwd, "abcd1234"));

        assertEquals(activity.getString(R.string.number_input_alert), enter(activity, R.id.et_enter_new_cellphone, " "));
        assertEquals(activity.getString(R.string.phone_number_digit_less_than_11),
                enter(activity, R.id.et_enter_new_cellphone, "1380013800"));
        assertEquals(null, enter(activity, R.id.et_enter_new_cellphone, "13912345678"));
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(activity.isFinishing());
        assertEquals("13912345678", server.state.get("account.cellphone.1.1024"));
    }
}
