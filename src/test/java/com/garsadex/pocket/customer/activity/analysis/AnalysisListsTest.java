package com.garsadex.pocket.customer.activity.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.crm_order.activity.CrmOrderDetailActivity;
import com.garsadex.pocket.customer.activity.CustomerDetailActivity;
import com.garsadex.pocket.customer.activity.Views;
import com.garsadex.pocket.customer.service.CustomerAnalysisFilterReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnalysisListsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static CustomerAnalysisFilterReq allCustomers() {
        CustomerAnalysisFilterReq filter = new CustomerAnalysisFilterReq();
        filter.filterAll = true;
        return filter;
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) throws Exception {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        Sessions.awaitMain();
        return activity;
    }

    private static ListView listOf(Activity activity) {
        return findList(activity.getWindow().getDecorView());
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theTileListPagesTheServersCustomersAndOpensOne() throws Exception {
        Intent intent = new Intent().putExtra("extra_type", 1).putExtra("extra_data", allCustomers());
        CustomerAnalysisCustomerListActivity activity = open(CustomerAnalysisCustomerListActivity.class, intent);
        assertEquals(3, activity.getDataList().size());
        assertNotNull(Views.findText(activity.getWindow().getDecorView(), "星辰贸易"));

        ListView list = listOf(activity);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getLongExtra("customer_sid", 0));
    }

    @Test
    public void withoutAFilterTheListShowsItsEmptyHint() throws Exception {
        CustomerAnalysisCustomerListActivity activity = open(CustomerAnalysisCustomerListActivity.class, new Intent().putExtra("extra_type", 1));
        assertEquals(0, activity.getDataList().size());
        assertNotNull(Views.findText(activity.getWindow().getDecorView(), "暂无数据"));
    }

    @Test
    public void theProgressListShowsOneStageAndReportsUnderExtraData() throws Exception {
        CustomerAnalysisFilterReq filter = allCustomers();
        filter.progressFieldId = -5;
        Intent intent = new Intent().putExtra("extra_data", filter).putExtra("extra_title", "需求确认")
                .putExtra("extra_sub_id", 2L).putExtra("extra_follow_level", "需求确认");
        CustomerAnalysisProgressListActivity activity = open(CustomerAnalysisProgressListActivity.class, intent);
        assertEquals(1, activity.getDataList().size());
        assertNotNull(Views.findText(activity.getWindow().getDecorView(), "蓝海科技"));
        activity.finish();
        Intent result = shadowOf(activity).getResultIntent();
        assertFalse(result.getBooleanExtra("extra_data", true));
    }

    @Test
    public void theOrderListShowsTheLabelsOrdersAndOpensOne() throws Exception {
        Intent intent = new Intent().putExtra("extra_data", allCustomers()).putExtra("extra_title", "重点客户")
                .putExtra("extra_sub_id", 31L);
        CustomerAnalysisOrderListActivity activity = open(CustomerAnalysisOrderListActivity.class, intent);
        assertEquals(2, activity.getDataList().size());
        ListView list = listOf(activity);
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        assertEquals(CrmOrderDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        CustomerAnalysisOrderListActivity empty = open(CustomerAnalysisOrderListActivity.class, new Intent());
        assertNotNull(Views.findText(empty.getWindow().getDecorView(), "暂无订单"));
    }
}
