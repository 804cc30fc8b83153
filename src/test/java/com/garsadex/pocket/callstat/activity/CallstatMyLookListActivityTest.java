package com.garsadex.pocket.callstat.activity;

import static com.garsadex.pocket.callstat.activity.CallstatMainListActivityTest.await;
import static com.garsadex.pocket.callstat.activity.CallstatMainListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.callstat.activity.analyse.CallStatTrendAnalysisActivity;
import com.garsadex.pocket.callstat.service.CallStatCommands;
import com.garsadex.pocket.callstat.utils.CallStatUtil;
import com.garsadex.pocket.uin.common.FilterBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CallstatMyLookListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void seed(StandInServer server) {
        long today = CallStatUtil.getTimeRange(RuntimeEnvironment.getApplication(), 0, System.currentTimeMillis()).start + 1000;
        server.state.put("acl.1.1024", "PRVLG_MNG_ROSTER");
        server.state.put("cs.lookstate.1.1024", "1");
        server.state.put("cs.records.1", "[{\"userId\":1024,\"type\":1,\"time\":" + today + ",\"duration\":95,\"customerId\":7},"
                + "{\"userId\":1025,\"type\":2,\"time\":" + today + ",\"duration\":40},"
                + "{\"userId\":1026,\"type\":1,\"time\":" + today + ",\"duration\":5}]");
    }

    private static String name(CallstatMyLookListActivity activity, int row) {
        return ((TextView) rows(activity).getView(row, null, activity.getListView()).findViewById(IdResources.callstat_row_name)).getText().toString();
    }

    private static void pick(FilterBar bar, int type, int option) {
        bar.getFace(type).performClick();
        bar.getDropDown().performItemClick(null, option, option);
    }

    @Test
    public void showsCachedThenServerRowsByFilterAndOpensTrendAnalysis() throws Exception {
        seed(server);
        CallstatMyLookListActivity first = Robolectric.buildActivity(CallstatMyLookListActivity.class).setup().get();
        await(() -> rows(first).getCount() == 3);

        server.register(CallStatCommands.MODULE, CallStatCommands.LOOK_LIST, request -> {
            throw new StandInServer.Failure(-1, "down");
        });
        CallstatMyLookListActivity activity = Robolectric.buildActivity(CallstatMyLookListActivity.class).setup().get();
        await(() -> rows(activity).getCount() == 3);
        assertEquals("张伟", name(activity, 0));

        server.stop();
        server = Sessions.start();
        seed(server);
        FilterBar bar = activity.getFilterBar();
        pick(bar, 3, 1);
        await(() -> rows(activity).getCount() == 2);
        pick(bar, 5, 2);
        await(() -> rows(activity).getCount() == 1 && name(activity, 0).equals("李娜"));
        pick(bar, 5, 0);
        await(() -> rows(activity).getCount() == 2);
        pick(bar, 4, 1);
        await(() -> rows(activity).getCount() == 1 && name(activity, 0).equals("张伟"));
        pick(bar, 0, 1);
        await(() -> rows(activity).getCount() == 0);
        pick(bar, 0, 0);
        await(() -> rows(activity).getCount() == 1);

        ListAdapter list = rows(activity);
        list.getView(0, null, activity.getListView()).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent trend = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallStatTrendAnalysisActivity.class.getName(), trend.getComponent().getClassName());
        CallStatTrendAnalysisActivity.CallStatTrendAnalysisFilter filter = trend.getParcelableExtra("action_filter_key");
        assertEquals(30000L, filter.effectiveTime);
        assertEquals(1, filter.lookState);
        assertEquals(0, filter.period);
        assertEquals("张伟", filter.contact.name);
    }
}
