package com.garsadex.pocket.appservice.wtupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.appservice.wtupload.pojo.FixedUploadTime;
import com.garsadex.pocket.appservice.wtupload.pojo.WtUploadTimeInfo;
import com.garsadex.pocket.base.application.AppLifecycle;
import com.garsadex.pocket.base.application.options.AppConfigs;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.utils.TimeUtils;
import com.garsadex.pocket.v2.evidence.EvidenceSnapshot;
import com.garsadex.pocket.v2.evidence.EvidenceStore;
import com.garsadex.pocket.v2.evidence.WakeEvaluator;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WtUploadTest {

    /** Reporting on, every day from 00:00 to 23:59:59.999: the window opens (an hour early) at midnight. */
    private static final String ALL_DAY = "{\"type\":1,\"mode\":5,\"locationTime\":{\"timeParts\":[{\"weekDays\":[0,1,2,3,4,5,6],"
            + "\"timePoints\":[{\"segment\":1,\"type\":0,\"time\":%d},{\"segment\":1,\"type\":1,\"time\":%d}]}]}}";

    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Sessions.start();
        long midnight = TimeUtils.getStartOfDay(System.currentTimeMillis());
        server.state.put("wt.setting.1", String.format(ALL_DAY, midnight, midnight + 86399999L));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void serviceUploadsTheLocationRestartsStalledWorkAndRecordsTaskRemoval() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.54);
        location.setLongitude(113.95);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);

        // The first run hangs on a server that never answers, so the work stalls.
        ServerSocket silent = new ServerSocket(0);
        silent.setSoTimeout(20000);
        String address = server.address();
        MoaApplication.getInstance().getPreferences().putString(RequestExecutor.KEY_SERVER_ADDRESS, "http://127.0.0.1:" + silent.getLocalPort());
        WtUploadService service = Robolectric.buildService(WtUploadService.class).create().get();
        service.onStartCommand(null, 0, 1);
        ScheduledExecutorService first = service.executor;
        Socket hung = silent.accept();
        assertTrue(service.isWorkStalled());

        MoaApplication.getInstance().getPreferences().putString(RequestExecutor.KEY_SERVER_ADDRESS, address);
        service.onStartCommand(null, 0, 2);
        assertNotSame(first, service.executor);
        assertTrue(first.isShutdown());
        hung.close();
        silent.close();

        JSONArray uploaded = awaitLocations();
        assertEquals(22.54, uploaded.getJSONObject(0).getDouble("latitude"), 1e-9);
        assertEquals(113.95, uploaded.getJSONObject(0).getDouble("longitude"), 1e-9);
        ScheduledExecutorService second = service.executor;
        long end = System.currentTimeMillis() + 10000;
        while (service.isWorkStalled() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        service.onStartCommand(null, 0, 3);
        assertSame(second, service.executor);

        service.onTaskRemoved(null);
        assertTrue(EvidenceStore.loadSnapshot().lastTaskRemovedAt > 0);
        service.onDestroy();
    }

    @Test
    public void receiverSchedulesTheNextAlarmAndItsDeliveryRecordsTheWake() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long now = System.currentTimeMillis();

        // Today's window is still to open: the alarm is today at its offset.
        WtUploadTimeInfo today = new WtUploadTimeInfo();
        today.type = 2;
        today.fixedTime = new FixedUploadTime();
        today.fixedTime.offset = TimeUtils.getTimeOfDayMillis(now) + 3600000L;
        WtUploadTomorrowReceiver.scheduleNextAlarm(today);
        assertEquals(TimeUtils.getStartOfDay(now) + today.fixedTime.offset, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Today's window has opened: tomorrow's window opens at midnight, so the alarm is 00:00:30.
        today.fixedTime.offset = TimeUtils.getTimeOfDayMillis(now) - 3600000L;
        WtUploadTomorrowReceiver.scheduleNextAlarm(today);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(TimeUtils.getStartOfDay(now + 86400000L) + 30000L, alarm.getTriggerAtMs());
        assertTrue(EvidenceStore.loadSnapshot().alarmScheduleId.length() > 0);

        // Delivered to the process in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        Intent delivered = shadowOf(alarm.operation).getSavedIntent();
        new WtUploadTomorrowReceiver().onReceive(app, delivered);

        EvidenceSnapshot snapshot = EvidenceStore.loadSnapshot();
        assertTrue(snapshot.alarmReceivedAt > 0);
        assertEquals("", snapshot.alarmScheduleId);
        assertTrue(!snapshot.alarmReceivedInForeground);
        assertEquals(WakeEvaluator.Outcome.COLD_WAKE_SUCCEEDED, WakeEvaluator.classify(snapshot).outcome);
        assertEquals(WtUploadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theProgramsStartStartsTheUploadForASignedInUserWithWorkTrackOpened() throws Exception {
        // The plug-in the manifest lists, as the Application runs it.
        List<AppLifecycle> lifecycles = new ArrayList<>();
        for (AppConfigs.ConfigItem item : AppConfigs.parse(app)) {
            if (item.name.equals(WtUploadAppConfiger.class.getName())) {
                AppConfigs.create(item).injectAppLifecycle(app, lifecycles);
            }
        }
        assertEquals(1, lifecycles.size());

        // Nobody signed in: nothing starts.
        MoaApplication.getInstance().getPreferences().putString(MoaApplication.KEY_USER_ID, "");
        lifecycles.get(0).onCreate(app);
        assertNull(shadowOf(app).getNextStartedService());

        // The seed user tracks: the upload service starts.
        MoaApplication.getInstance().getPreferences().putString(MoaApplication.KEY_USER_ID, "1024");
        lifecycles.get(0).onCreate(app);
        Intent started = null;
        long end = System.currentTimeMillis() + 10000;
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        assertEquals(WtUploadService.class.getName(), started.getComponent().getClassName());
    }

    private JSONArray awaitLocations() throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            String stored = server.state.get("wt.locations.1.1024");
            if (stored != null) {
                return new JSONArray(stored);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no location was uploaded");
    }
}
