package com.garsadex.pocket.workattendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.uin.common.PullListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WorkAttendanceSettingActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }

    private static String text(ListView list, int id) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    private static void pullDown(PullListView pull) {
        long time = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void showsTheGroupsAndReloadsOnPullDown() throws Exception {
        WorkAttendanceSettingActivity activity = Robolectric.buildActivity(WorkAttendanceSettingActivity.class).setup().get();
        PullListView pull = activity.findViewById(R.id.pull);
        final ListView list = pull.getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("总部考勤", text(list, R.id.tv_wa_name));
        assertEquals("销售部、市场部", text(list, R.id.tv_wa_groups));
        assertEquals("星期一、三、五  上班:  09:00     下班:  18:00", text(list, R.id.tv_wa_times));

        StringBuilder days = new StringBuilder();
        for (int day = 0; day < 5; day++) {
            days.append(day == 0 ? "" : ",").append("{\"dayIndex\":").append(day).append(",\"times\":["
                    + "{\"time\":\"09:00\",\"period\":0,\"type\":1},{\"time\":\"12:00\",\"period\":0,\"type\":0},"
                    + "{\"time\":\"13:30\",\"period\":1,\"type\":1},{\"time\":\"18:00\",\"period\":1,\"type\":1}]}");
        }
        server.state.put("wa.groups.1", "[{\"group\":{\"serverId\":502,\"name\":\"全员考勤\"},"
                + "\"groups\":[{\"serverId\":1,\"name\":\"公司\"}],\"days\":[" + days + "]}]");
        pullDown(pull);
        waitFor(() -> "全员考勤".equals(text(list, R.id.tv_wa_name)));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("全体成员", text(list, R.id.tv_wa_groups));
        assertEquals("工作日  上午上班:  09:00  下午上班:  13:30     下午下班:  18:00", text(list, R.id.tv_wa_times));
    }
}
