package com.garsadex.pocket.workflow.activity.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.Loader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.workflow.base.BaseApplyActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonApplyActivityTest {

    /** The apply screen, noting the order its hooks run in. */
    public static class NotingApplyActivity extends CommonApplyActivity {
        final List<String> hooks = new ArrayList<>();

        @Override
        protected void onFormLoaded() {
            hooks.add("form");
            super.onFormLoaded();
        }

        @Override
        protected void onActExtsLoaded(List<Map<String, Object>> acts) {
            hooks.add("acts");
            super.onActExtsLoaded(acts);
        }

        @Override
        protected void onViewLoaded(List<Map<String, Object>> views) {
            hooks.add("view");
            super.onViewLoaded(views);
        }

        @Override
        public void onLoadComplete(Loader<String> loader, String response) {
            hooks.add("complete");
        }
    }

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
    public void loadsTheFormTitlesItselfAndRunsTheHooksInOrder() throws Exception {
        NotingApplyActivity screen = start("3001");
        waitFor(() -> screen.hooks.contains("complete"));

        assertEquals("请假", ((TextView) screen.findViewById(R.id.view_title_center)).getText().toString());
        assertEquals(List.of("form", "acts", "view", "complete"), screen.hooks);
        assertEquals("审批流程：部门审批", ((TextView) screen.findViewById(R.id.tv_apply_acts)).getText().toString());
        LinearLayout form = screen.findViewById(R.id.ll_apply_form);
        assertEquals(2, form.getChildCount());
        assertEquals("请假事由", ((EditText) form.getChildAt(0)).getHint().toString());
        assertEquals("days", form.getChildAt(1).getTag());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_apply_retry).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheRetryViewAndATapLoadsAgain() throws Exception {
        NotingApplyActivity screen = start("4040");
        View retry = screen.findViewById(R.id.tv_apply_retry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("流程不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.hooks.isEmpty());
        // The failed load ends by destroying its loader; a reload started before that would lose its own.
        waitFor(() -> screen.getSupportLoaderManager().getLoader(0) == null);

        // The process exists now; a tap on the screen loads the form again.
        server.state.put("workflow.process.1.4040", "{\"processName\":\"报销\",\"actExts\":[],\"view\":[]}");
        long now = SystemClock.uptimeMillis();
        screen.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> retry.getVisibility() == View.GONE);
        assertEquals("报销", ((TextView) screen.findViewById(R.id.view_title_center)).getText().toString());
    }

    @Test
    public void theSubmitSendsTheFilledFormAndTheServerStoresTheApplication() throws Exception {
        NotingApplyActivity screen = start("3001");
        waitFor(() -> screen.hooks.contains("complete"));
        LinearLayout form = screen.findViewById(R.id.ll_apply_form);
        ((EditText) form.getChildAt(0)).setText("回家");
        ((EditText) form.getChildAt(1)).setText("2");

        screen.findViewById(R.id.view_title_right).performClick();
        waitFor(screen::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        JsonObject stored = JsonParser.parseString(server.state.get("workflow.apply.1.1")).getAsJsonObject();
        assertEquals("3001", stored.get("processDefineId").getAsString());
        assertEquals("回家", stored.getAsJsonObject("formParams").get("reason").getAsString());
        assertEquals("2", stored.getAsJsonObject("formParams").get("days").getAsString());
        assertEquals(0, stored.getAsJsonObject("extraParams").getAsJsonArray("copyTo").size());
        assertEquals(1024, stored.get("applicant").getAsInt());
    }

    private static NotingApplyActivity start(String processDefineId) {
        Intent intent = new Intent().putExtra(BaseApplyActivity.EXTRA_PROCESS_DEFINE_ID, processDefineId);
        return Robolectric.buildActivity(NotingApplyActivity.class, intent).setup().get();
    }

    /** Runs the main thread's work until the condition holds (at most ten seconds). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("in time", condition.call());
    }
}
