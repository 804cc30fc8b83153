package com.garsadex.pocket.employeerank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.employeerank.pojo.RankType;
import com.garsadex.pocket.uin.widget.TimeWheelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StaffRankTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        // Customers created yesterday (the day the ranking opens on).
        long yesterday = System.currentTimeMillis() - 24L * 60 * 60 * 1000;
        server.state.put("customer.1.list", "["
                + "{\"id\":801,\"name\":\"甲\",\"followers\":[1025],\"createTime\":" + yesterday + "},"
                + "{\"id\":802,\"name\":\"乙\",\"followers\":[1024],\"createTime\":" + yesterday + "},"
                + "{\"id\":803,\"name\":\"丙\",\"followers\":[1025],\"createTime\":" + yesterday + "}]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void staffAreRankedByNewCustomersWithTheMemberTagged() throws Exception {
        StaffRankActivity activity = Robolectric.buildActivity(StaffRankActivity.class,
                new Intent().putExtra(StaffRankActivity.EXTRA_RANK_TYPE, RankType.INCREASE)).setup().get();
        for (int i = 0; i < 20 && activity.list().getDataSource().getList().isEmpty(); i++) {
            Sessions.awaitMain();
        }
        ListView list = activity.list().getInnerListView();
        assertEquals(4, activity.list().getDataSource().getList().size());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("李娜", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.increase_count)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.tag_me).getVisibility());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("张伟", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tag_me).getVisibility());
        // Each avatar keeps the badge with its own name once its (missing) picture has failed.
        Sessions.awaitMain();
        assertNotSame(badge(first), badge(second));

        activity.findViewById(R.id.tv_time_picker).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimeWheelDialog);

        // From the 31st of January, turning the month wheel to April gives April's last day.
        TimeWheelDialog picker = (TimeWheelDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        turn(wheels.get(1), Calendar.JANUARY);
        turn(wheels.get(2), 30);
        turn(wheels.get(1), Calendar.APRIL);
        assertEquals(Calendar.APRIL, picker.getSelectedDate().get(Calendar.MONTH));
        assertEquals(30, picker.getSelectedDate().get(Calendar.DATE));
    }

    private static void turn(NumberPicker wheel, int value) {
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), value);
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private static Bitmap badge(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(android.R.id.icon)).getDrawable()).getBitmap();
    }
}
