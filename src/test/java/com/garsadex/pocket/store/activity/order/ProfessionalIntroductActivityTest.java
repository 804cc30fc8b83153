package com.garsadex.pocket.store.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfessionalIntroductActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        server.state.put("store.account.config.1", "{\"phones\":[\"4001234567\"],\"image\":\"store/pro_intro.png\"}");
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

    private static String cell(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePriceRowsAndItsButtonsAct() throws Exception {
        final ProfessionalIntroductActivity activity = Robolectric.buildActivity(ProfessionalIntroductActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.list_view);
        // two header views, then one row per price item
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("10", cell(list, 2, R.id.tv_name));
        assertEquals("123", cell(list, 2, R.id.tv_value));
        assertEquals("50", cell(list, 3, R.id.tv_name));
        assertEquals("5000", cell(list, 3, R.id.tv_value));

        // The account settings came: their picture key is kept, and their phone is the one to call.
        waitFor(() -> "store/pro_intro.png".equals(MoaApplication.getInstance().getKeyValueCache().get("shp_img_label_profession_introduct")));
        activity.findViewById(R.id.txt_telephone).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("4001234567", shadowOf(call).getMessage().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        activity.findViewById(R.id.ll_buy).performClick();
        final String unpaid = activity.getString(R.string.store_order_unpaid);
        waitFor(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.state.get("store.order.1.1"));
    }
}
