package com.garsadex.pocket.callstat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.manager.CallsUploadSettingActivity;
import com.garsadex.pocket.callstat.service.CallStatUploadSettings;
import com.garsadex.pocket.callstat.utils.CallStatUtil;
import com.garsadex.pocket.uin.common.FilterBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CallstatMainListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The list's rows, without its header. */
    static ListAdapter rows(CallstatBaseListActivity activity) {
        return ((HeaderViewListAdapter) activity.getListView().getAdapter()).getWrappedAdapter();
    }

    @Test
    public void showsSyncBannerFiltersAndRecordsAndOpensUploadSettingsAndMyLook() throws Exception {
        server.state.put("cs.sync.1.1024", "{\"ismember\":true,\"is_upload_member\":true,\"is_upload_record\":false}");
        long today = CallStatUtil.getTimeRange(RuntimeEnvironment.getApplication(), 0, System.currentTimeMillis()).start + 1000;
        server.state.put("cs.records.1", "[{\"userId\":1024,\"type\":1,\"time\":" + today + ",\"duration\":95,\"customerId\":7},"
                + "{\"userId\":1024,\"type\":2,\"time\":" + today + ",\"duration\":12}]");
        CallStatUploadSettings.setUploadMember(false);
        CallstatMainListActivity activity = Robolectric.buildActivity(CallstatMainListActivity.class).setup().get();
        TextView banner = (TextView) activity.findViewById(IdResources.tv_setting_desc);
        await(() -> rows(activity).getCount() == 1 && banner.length() > 0);

        assertEquals(activity.getString(StringResources.close_usedata_upload_record), banner.getText().toString());
        assertEquals(0xFFFF6633, ((ColorDrawable) activity.findViewById(IdResources.rl_setting_layout).getBackground()).getColor());
        FilterBar bar = activity.getFilterBar();
        assertEquals("时间段", bar.getFace(1).getText().toString());
        assertEquals("全部时间", bar.getFace(2).getText().toString());
        assertEquals("全部通话", bar.getFace(3).getText().toString());
        assertEquals("全部类型", bar.getFace(5).getText().toString());
        View row = rows(activity).getView(0, null, activity.getListView());
        assertEquals("2次通话，有效1次", ((TextView) row.findViewById(IdResources.callstat_row_calls)).getText().toString());

        bar.getFace(3).performClick();
        bar.getDropDown().performItemClick(null, 1, 1);
        await(() -> rows(activity).getCount() == 1 && ((TextView) rows(activity).getView(0, null, activity.getListView())
                .findViewById(IdResources.callstat_row_calls)).getText().toString().startsWith("1次"));

        activity.findViewById(IdResources.rl_setting_layout).performClick();
        assertEquals(CallsUploadSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(IdResources.rl_item_layout).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CallstatMyLookListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUploadSettingSwitchTurnsUploadOnAtTheServerAndTheBannerSaysSoOnReturn() throws Exception {
        server.state.put("cs.sync.1.1024", "{\"ismember\":true,\"is_upload_member\":true,\"is_upload_record\":false}");
        CallStatUploadSettings.setUploadMember(false);
        ActivityController<CallstatMainListActivity> controller = Robolectric.buildActivity(CallstatMainListActivity.class).setup();
        TextView banner = (TextView) controller.get().findViewById(IdResources.tv_setting_desc);
        await(() -> banner.getText().toString().equals(controller.get().getString(StringResources.close_usedata_upload_record)));

        controller.get().findViewById(IdResources.rl_setting_layout).performClick();
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        CallsUploadSettingActivity settings = Robolectric.buildActivity(CallsUploadSettingActivity.class, open).setup().get();
        CompoundButton upload = (CompoundButton) settings.findViewById(IdResources.callstat_plain_switch);
        assertFalse(upload.isChecked());
        upload.performClick();
        await(upload::isEnabled);
        assertTrue(server.state.get("cs.sync.1.1024").contains("\"is_upload_record\":true"));

        controller.pause().stop().restart().start().resume();
        await(() -> banner.getText().toString().equals(controller.get().getString(StringResources.open_usedata_upload_record)));
    }
}
