package com.garsadex.pocket.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.mine.activity.CommonSucessAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StatusTransferTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static CustmStatusTransferSettingActivity open() throws Exception {
        CustmStatusTransferSettingActivity activity = Robolectric.buildActivity(CustmStatusTransferSettingActivity.class).setup().get();
        Sessions.awaitMain();
        return activity;
    }

    /** The row whose text is name, as the list shows it. */
    private static View row(CustmStatusTransferSettingActivity activity, String name) {
        ListView list = activity.list().getInnerListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (Views.findText(row, name) != null) {
                return row;
            }
        }
        return null;
    }

    private static View toggle(View row) {
        return row.findViewWithTag("custm_transfer_switch");
    }

    @Test
    public void savedConditionsAreShownChangedAndSaved() throws Exception {
        CustmStatusTransferSettingActivity activity = open();
        // 9 conditions under 2 section headers; the saved ones are on.
        assertEquals(11, activity.list().getInnerListView().getAdapter().getCount());
        assertTrue(toggle(row(activity, "新增外勤签到")).isSelected());
        assertFalse(toggle(row(activity, "新增沟通记录")).isSelected());
        assertNull(row(activity, "手动填写的沟通记录"));

        // The "new custalk" parent opens its four children, all checked.
        toggle(row(activity, "新增沟通记录")).performClick();
        assertEquals(15, activity.list().getInnerListView().getAdapter().getCount());
        assertTrue(toggle(row(activity, "新增沟通记录")).isSelected());
        assertNotNullRow(activity, "自动生成的未接通电话");

        // Without any followed condition Finish is refused.
        toggle(row(activity, "新增沟通记录")).performClick();
        toggle(row(activity, "新增外勤签到")).performClick();
        activity.findViewById(R.id.view_title_right).performClick();
        assertEquals("请至少选择一个“已跟进”条件", ShadowToast.getTextOfLatestToast());

        toggle(row(activity, "跟进阶段变更")).performClick();
        activity.findViewById(R.id.view_title_right).performClick();
        Sessions.awaitMain();
        assertEquals(CommonSucessAction.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(server.state.get("transfer.1").contains("\"followLevelChanged\":true"));
        assertFalse(server.state.get("transfer.1").contains("\"newLegwork\":true"));

        CustmStatusTransferSettingActivity reopened = open();
        assertTrue(toggle(row(reopened, "跟进阶段变更")).isSelected());
        assertFalse(toggle(row(reopened, "新增外勤签到")).isSelected());
    }

    @Test
    public void eachSwitchIsDrawnInItsState() throws Exception {
        CustmStatusTransferSettingActivity activity = open();
        assertEquals(R.drawable.switch_on, drawn(toggle(row(activity, "新增外勤签到"))));
        assertEquals(R.drawable.switch_off, drawn(toggle(row(activity, "新增沟通记录"))));
    }

    /** The picture the switch shows now. */
    private static int drawn(View toggle) {
        return shadowOf(((ImageView) toggle).getDrawable().getCurrent()).getCreatedFromResId();
    }

    private static void assertNotNullRow(CustmStatusTransferSettingActivity activity, String name) {
        assertTrue(name, row(activity, name) != null);
    }
}
