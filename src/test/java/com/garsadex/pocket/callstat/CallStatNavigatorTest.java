package com.garsadex.pocket.callstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.callrank.activity.CallRankActivity;
import com.garsadex.pocket.callrecord.activity.CallRecordActivity;
import com.garsadex.pocket.callstat.activity.CallStatTrialActivity;
import com.garsadex.pocket.callstat.activity.manager.CallInitTipsActivity;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.rn.ReactNativeLauncher;
import com.garsadex.pocket.rn.ReactNativePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CallStatNavigatorTest {

    private static CallStatSyncInfo sync(boolean init) {
        CallStatSyncInfo info = new CallStatSyncInfo();
        info.isInit = init;
        return info;
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mainAndCallTypeTargetsOpenTheScreenEachCaseNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallStatSyncInfo trial = sync(false);
        trial.isExtra = true;
        CallStatNavigator.openCallStatMain(activity, trial);
        assertEquals(CallStatTrialActivity.class.getName(), next(activity));

        CallStatNavigator.openCallStatMain(activity, sync(true));
        assertNull(next(activity));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        CallStatSyncInfo manager = sync(false);
        manager.showConfig = true;
        CallStatService.saveSyncInfo(manager);
        CallStatNavigator.openCallStatMain(activity, sync(false));
        assertEquals(CallInitTipsActivity.class.getName(), next(activity));
        CallStatNavigator.openCallStatMain(activity, sync(true));
        assertEquals("com.garsadex.pocket.callstat.activity.CallstatMainListActivity", next(activity));

        CallStatNavigator.openCallTypeTarget(activity, 1);
        assertEquals(CallRecordActivity.class.getName(), next(activity));
        CallStatNavigator.openCallTypeTarget(activity, 2);
        assertEquals(CallRankActivity.class.getName(), next(activity));
        CallStatNavigator.openCallTypeTarget(activity, 8);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReactNativePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("PhoneBlack", page.getStringExtra(ReactNativeLauncher.EXTRA_PAGE));
        CallStatNavigator.openCallTypeTarget(activity, 9);
        assertNull(next(activity));
    }
}
