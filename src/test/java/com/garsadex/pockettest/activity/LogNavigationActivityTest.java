package com.garsadex.pockettest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.storage.AppPaths;
import com.garsadex.pockettest.filebrowser.FileManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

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

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }
}
