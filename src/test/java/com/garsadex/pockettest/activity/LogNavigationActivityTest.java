package com.garsadex.pockettest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.localserver.LocalServiceManager;
import com.garsadex.pocket.protobuf.workattendance.PB_WaBoundStatus;
import com.garsadex.pocket.storage.AppPaths;
import com.garsadex.pocket.utils.prefs.PreferenceStore;
import com.garsadex.pocket.utils.prefs.RuntimeInfoUtils;
import com.garsadex.pocket.utils.uid.UidUtils;
import com.garsadex.pocket.workattendance.bound.WaBoundManager;
import com.garsadex.pockettest.filebrowser.FileManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LogNavigationActivityTest {

    @Test
    public void rowsStartTheirScreensAndSipRowFlipsTheMode() throws Exception {
        // The server's time is known: debug mode, so the file browser opens without the password.
        MoaApplication.getInstance().getPreferences().putString(MoaApplication.KEY_SERVER_TIME_OFFSET, "0");
        LogNavigationActivity activity = Robolectric.buildActivity(LogNavigationActivity.class).setup().get();
        ListView list = activity.listView;

        Object[][] rows = {{0, NetLogActivity.class}, {1, ConnectActivity.class}, {2, CrashLogActivity.class},
                {3, TestNetActivity.class}, {4, TestComChooserActivity.class}, {7, TestLocationActivity.class},
                {8, TestErrorCodeActivity.class}, {13, TestDecodeSpFileActivity.class}, {20, FileManagerActivity.class}};
        for (Object[] row : rows) {
            tap(list, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // The thread info is written even when the log folder does not exist yet.
        File logDir = new File(AppPaths.logDir);
        assertTrue(!logDir.exists() || com.garsadex.pocket.utils.DirUtils.delete(logDir));
        tap(list, 9);
        long end = System.currentTimeMillis() + 10000;
        while ((logDir.list() == null || logDir.list().length == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(logDir.list()[0].startsWith("threadInfo"));

        assertEquals("SIP系统模式(resident)", text(list, 17));
        tap(list, 17);
        assertEquals("legacy", activity.getSharedPreferences("cloud_phone_sip_system", Context.MODE_PRIVATE).getString("mode", null));
        assertEquals("SIP系统模式(legacy)", text(list, 17));
        tap(list, 17);
        assertEquals("SIP系统模式(resident)", text(list, 17));
    }

    @Test
    public void localServiceRowStartsAServiceOfTheAppsFilesAndStopsIt() throws Exception {
        MoaApplication.getInstance().getPreferences().putString(MoaApplication.KEY_SERVER_TIME_OFFSET, "0");
        ListView list = Robolectric.buildActivity(LogNavigationActivity.class).setup().get().listView;
        Files.write(new File(AppPaths.baseDir, "probe.txt").toPath(), "probe".getBytes(StandardCharsets.UTF_8));
        LocalServiceManager service = LocalServiceManager.getInstance();

        tap(list, 15);
        assertEquals("本地服务已开启", ShadowToast.getTextOfLatestToast());
        assertEquals("本地服务(" + service.getHost() + ":" + service.getPort() + ")", text(list, 15));
        try (InputStream in = new URL("http://127.0.0.1:" + service.getPort() + "/probe.txt").openStream()) {
            assertEquals("probe", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // A connection that sends nothing holds up no other request.
        try (Socket idle = new Socket("127.0.0.1", service.getPort())) {
            URLConnection connection = new URL("http://127.0.0.1:" + service.getPort() + "/probe.txt").openConnection();
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                assertEquals("probe", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        tap(list, 15);
        assertFalse(service.isRunning());
        assertEquals("本地服务", text(list, 15));
    }

    @Test
    public void prefsClearRemovesTheDebugKeysUntilTheDeviceIdCopyRequestsASync() {
        PreferenceStore prefs = MoaApplication.getInstance().getPreferences();
        prefs.putString(MoaApplication.KEY_SERVER_TIME_OFFSET, "0");
        RuntimeInfoUtils.setNetworkMonitorEnabled(true);
        LogNavigationActivity activity = Robolectric.buildActivity(LogNavigationActivity.class).setup().get();

        tap(activity.listView, 18);
        assertEquals("清除成功, 重启应用生效", ShadowToast.getTextOfLatestToast());
        assertFalse(RuntimeInfoUtils.isNetworkMonitorEnabled());

        // The attendance binding names another device: the copy takes its id and asks for a sync.
        prefs.putLong(WaBoundManager.KEY_STATUS, PB_WaBoundStatus.WA_BOUND_STATUS_ENABLE.ordinal());
        prefs.putString(WaBoundManager.KEY_DEVICE_ID, "bound-device");
        answerPassword(activity.listView, 16);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("bound-device", UidUtils.getDeviceId(activity));
        assertTrue(RuntimeInfoUtils.isSyncEnabled());

        tap(activity.listView, 18);
        assertEquals("清除失败", ShadowToast.getTextOfLatestToast());
    }

    /** Answers the row's password dialog; once more when the minute turned meanwhile. */
    private static void answerPassword(ListView list, int position) {
        String password;
        do {
            tap(list, position);
            password = password();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(password);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        } while (!password.equals(password()));
    }

    private static String password() {
        return "kdzldebug" + new SimpleDateFormat("HHmm").format(new Date());
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }
}
