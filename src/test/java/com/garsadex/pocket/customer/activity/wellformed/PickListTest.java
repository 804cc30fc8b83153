package com.garsadex.pocket.customer.activity.wellformed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.customer.activity.CustmSearchActivity;
import com.garsadex.pocket.customer.service.GroupMemberOpsService;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.garsadex.pocket.uin.newway.result.IntentResultParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PickListTest {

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
    public void listsTheServersCustomersSearchesAndDimsCreateWithoutPermission() throws Exception {
        server.state.put("ops.1.1024", "PMT_OP_IMPORT_CUSTOMER");
        GroupMemberOpsService.fetchGroupMemberOps();
        Sessions.awaitMain();

        CustmSelectActivity activity = Robolectric.buildActivity(CustmSelectActivity.class).setup().get();
        for (int i = 0; i < 20 && activity.list().getDataSource().getList().isEmpty(); i++) {
            Sessions.awaitMain();
        }
        ListView list = activity.list().getInnerListView();
        // The search bar, then the two customers the member follows.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(2, activity.list().getDataSource().getList().size());
        android.view.ViewGroup right = activity.findViewById(R.id.view_title_right);
        assertEquals(0.3f, right.getChildAt(0).getAlpha(), 0.001);

        // A tap on the search bar opens the search for a result.
        list.getAdapter().getView(0, null, list).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult search = shadow.getNextStartedActivityForResult();
        assertEquals(CustmSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(10401, search.requestCode);

        CustomerLineVo found = new CustomerLineVo();
        found.customer = 503;
        found.customerName = "星辰贸易";
        shadow.receiveResult(search.intent, Activity.RESULT_OK,
                IntentResultParser.put(new Intent(), found));
        assertTrue(activity.isFinishing());
        IntentResultParser parser = new IntentResultParser();
        parser.parse(shadow.getResultIntent());
        CustomerLineVo picked = parser.getResult();
        assertEquals(503, picked.customer);
    }
}
