package com.garsadex.pocket.workreport.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.workreport.activity.WrkreportRecvedActivity;
import com.garsadex.pocket.workreport.vo.WrkReportVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WrkreportUncommentedFragmentTest {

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
    public void aCommentedReportLeavesTheTabAndItsCountIsResetOnTheServer() throws Exception {
        WrkreportRecvedActivity screen = Robolectric.buildActivity(WrkreportRecvedActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_wrkreport);
        // 603 is commented by the member already; 602 (commented by another) and 601 are not.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(602L, ((WrkReportVo) list.getAdapter().getItem(0)).id);

        list.performItemClick(list.getChildAt(0), 0, 602);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_wrkreport_comment)).setText("同意");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(601L, ((WrkReportVo) list.getAdapter().getItem(0)).id);
        assertTrue(server.state.get("wrkreport.report.1.602").contains("\"pid\":1024,\"text\":\"同意\""));
        waitFor(() -> "0".equals(server.state.get("wrkreport.newcomments.1.1024.602")));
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
