package com.garsadex.pocket.workflow.manager.optionsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garsadex.PocketBackup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewTravelOptionSettingActivityTest {

    @Test
    public void buildsTheOptionsFromTheChosenSettings() {
        NewTravelOptionSettingActivity screen = Robolectric.buildActivity(NewTravelOptionSettingActivity.class).setup().get();

        // Transport required, days optional; the costs stay left out.
        choose(screen, R.id.tfv_vehicle, 1);
        choose(screen, R.id.tfv_accommodation_time, 0);
        screen.findViewById(R.id.view_title_right).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("10", result.getStringExtra("workflow_type"));
        JSONArray options = JSON.parseArray(result.getStringExtra("extra_option_setting"));
        assertEquals(6, options.size());
        assertEquals("travelLocations", options.getJSONObject(0).getString("id"));
        assertEquals("transport", options.getJSONObject(3).getString("id"));
        assertFalse(options.getJSONObject(3).getBoolean("allowBlank"));
        assertEquals("days", options.getJSONObject(4).getString("id"));
        assertTrue(options.getJSONObject(4).getBoolean("allowBlank"));
        assertEquals("reason", options.getJSONObject(5).getString("id"));
    }

    private static void choose(Activity screen, int field, int checkType) {
        screen.findViewById(field).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(checkType);
    }
}
