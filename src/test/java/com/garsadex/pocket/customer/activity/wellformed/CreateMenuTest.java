package com.garsadex.pocket.customer.activity.wellformed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.garsadex.pocket.IntRes;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.customer.activity.CustmFindSimilarActivity;
import com.garsadex.pocket.customer.service.GroupMemberOpsService;
import com.garsadex.pocket.widget.PopupListWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CreateMenuTest {

    private StandInServer server;
    private BaseFragmentActivity activity;
    private CreateCustmControl control;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        server.state.put("ops.1.1024", "PMT_OP_CREATE_CUSTOMER");
        GroupMemberOpsService.fetchGroupMemberOps();
        Sessions.awaitMain();
        activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        control = new CreateCustmControl(activity);
        control.setSimilarRequestCode(7);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PopupListWindow menu() {
        return ReflectionHelpers.getField(control, "popupMenu");
    }

    private void tap(int position) {
        ListView rows = menu().getContentView().findViewById(android.R.id.list);
        rows.performItemClick(null, position, 0);
    }

    @Test
    public void theMenuOffersTheWaysDisablesDeniedOnesAndOpensTheCheck() throws Exception {
        control.createCustmNew();
        Sessions.awaitMain();
        PopupListWindow menu = menu();
        assertEquals("客户查重", menu.items[3]);
        assertFalse(menu.isDisabled(0));
        // Importing is denied for the member.
        assertTrue(menu.isDisabled(2));

        tap(3);
        assertEquals(CustmFindSimilarActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSmsStatusFromTheServerLeadsToItsDialog() throws Exception {
        control.showFullMenu(IntRes.customer_with_messtexting);
        tap(5);
        Sessions.awaitMain();
        Sessions.awaitMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("短信余量不足，请联系管理员充值", shadowOf(dialog).getMessage().toString());
    }
}
