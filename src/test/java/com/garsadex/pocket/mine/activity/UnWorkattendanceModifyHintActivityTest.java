package com.garsadex.pocket.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.contact.dao.ContactDao;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.workattendance.net.SyncType;
import com.garsadex.pocket.workattendance.service.WorkattendanceService;
import com.garsadex.pocket.workflow.activity.apply.CommonApplyActivity;
import com.garsadex.pocket.workflow.base.BaseApplyActivity;
import com.garsadex.pocket.workflow.service.WorkflowTypeDao;
import com.garsadex.pocket.workflow.service.WorkflowTypeService;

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
public class UnWorkattendanceModifyHintActivityTest {

    private static final String RECORDS = "wa.permission.1.1024.SYNC_LOOK";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        Contact self = new Contact();
        self.serverId = MoaApplication.getInstance().getOwnId();
        self.name = "me";
        new ContactDao().save(self);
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

    private static String row(UnWorkattendanceModifyHintActivity activity, int position) {
        ListView list = activity.findViewById(R.id.pull);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.record_item_time)).getText().toString();
    }

    @Test
    public void listsLocalGroupNamesThenTheServers() throws Exception {
        server.state.put(RECORDS, "[{\"groups\":[{\"serverId\":11,\"name\":\"A\"},{\"serverId\":12,\"name\":\"B\"}]}]");
        WorkattendanceService.loadRemotePermissions(0, 0, SyncType.SYNC_LOOK, null);
        waitFor(() -> MoaApplication.getInstance().getKeyValueCache().get("wa_permissions_1024") != null);

        // Out of the server's reach, the screen shows the records kept on the device.
        server.stop();
        UnWorkattendanceModifyHintActivity offline = Robolectric.buildActivity(UnWorkattendanceModifyHintActivity.class).setup().get();
        assertEquals("A, B", row(offline, 0));

        // In reach, the server's records take their place.
        server = Sessions.start();
        server.state.put(RECORDS, "[{\"groups\":[{\"serverId\":13,\"name\":\"C\"}]}]");
        final UnWorkattendanceModifyHintActivity activity = Robolectric.buildActivity(UnWorkattendanceModifyHintActivity.class).setup().get();
        waitFor(() -> "C".equals(row(activity, 0)));
    }

    @Test
    public void leavesNoCommaAfterTheLastNamedGroup() throws Exception {
        server.state.put(RECORDS, "[{\"groups\":[{\"serverId\":11,\"name\":\"A\"},{\"serverId\":12,\"name\":\"\"}]}]");
        UnWorkattendanceModifyHintActivity activity = Robolectric.buildActivity(UnWorkattendanceModifyHintActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.pull);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("A", row(activity, 0));
    }

    @Test
    public void buttonStartsTheApplyFlowOrTellsItIsPending() throws Exception {
        UnWorkattendanceModifyHintActivity activity = Robolectric.buildActivity(UnWorkattendanceModifyHintActivity.class).setup().get();
        waitFor(() -> !WorkflowTypeService.getInstance().queryTypes("7", "apply").isEmpty());
        activity.findViewById(R.id.take_msg).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("3007", apply.getStringExtra(BaseApplyActivity.EXTRA_PROCESS_DEFINE_ID));
        assertTrue(activity.isFinishing());

        server.state.put("workflow.apply.1.1", "{\"processDefineId\":\"3007\",\"applicant\":1024}");
        WorkflowTypeService.getInstance().refresh(Integer.MAX_VALUE, true);
        waitFor(() -> WorkflowTypeDao.getInstance().findByDefinedType("7") != null);
        activity = Robolectric.buildActivity(UnWorkattendanceModifyHintActivity.class).setup().get();
        Button button = activity.findViewById(R.id.take_msg);
        assertEquals(activity.getString(R.string.approve_now), button.getText().toString());
        assertFalse(button.isEnabled());
    }
}
