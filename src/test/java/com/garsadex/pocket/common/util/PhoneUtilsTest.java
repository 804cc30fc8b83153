package com.garsadex.pocket.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.appservice.CustomCallService;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.rn.ReactNativeLauncher;
import com.garsadex.pocket.rn.ReactNativePageActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilsTest {

    private StandInServer server;

    private BaseFragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        server.state.put("cs.sync.1.1024", "{\"ismember\":true,\"is_cloudphone_member\":false}");
        server.state.put("cs.init.1", "true");
        activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the replies of the call's requests (sync, risk check, call-talk id) as they come. */
    private Intent awaitStarted() throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 5 && intent == null; i++) {
            Sessions.awaitMain();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void aNonCloudMemberGetsACallTalkIdSavesTheCallAndDials() throws Exception {
        assertTrue(PhoneUtils.isMobileNumber("13800000000"));
        assertFalse(PhoneUtils.isMobileNumber("+8613800000000"));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        PhoneUtils.callPhone(activity, "13800000000", 5L);

        Intent dial = awaitStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
        Intent followRecord = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReactNativePageActivity.class.getName(), followRecord.getComponent().getClassName());
        assertEquals("FollowRecord", followRecord.getStringExtra(ReactNativeLauncher.EXTRA_PAGE));
        assertTrue(followRecord.getStringExtra(ReactNativeLauncher.EXTRA_PARAMS).contains("\"tkId\":5001"));
        assertEquals("5001", server.state.get("lw.tkid.1.1024"));
        JsonObject saved = JsonParser.parseString(MoaApplication.getInstance().getPreferences()
                .getString(CustomCallService.KEY_LAST_CUSTOM_CALL)).getAsJsonObject();
        assertEquals(5L, saved.get("custId").getAsLong());
        assertEquals("13800000000", saved.get("mobile").getAsString());
        assertEquals(5001L, saved.get("tkId").getAsLong());
    }

    @Test
    public void aCallWithoutThePermissionDialsOnlyOnceTheSystemDialogGrantsIt() throws Exception {
        PhoneUtils.callPhone(activity, "13800000000", 5L);

        Intent requested = awaitStarted();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", requested.getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(server.state.get("lw.tkid.1.1024"));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(activity).receiveResult(requested, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CALL_PHONE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals(Intent.ACTION_CALL, awaitStarted().getAction());
    }
}
