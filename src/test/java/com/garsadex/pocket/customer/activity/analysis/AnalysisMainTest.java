package com.garsadex.pocket.customer.activity.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.common.net.JsonMessage;
import com.garsadex.pocket.customer.activity.Views;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.help.activity.HelpCenterActivity;
import com.garsadex.pocket.uin.widget.VerticalFoldableLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnalysisMainTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        // Customers of this month, so the default filter (this month, my customers) takes them.
        long now = System.currentTimeMillis();
        server.state.put("customer.1.list", "["
                + "{\"id\":601,\"name\":\"甲公司\",\"followLevel\":\"初步接洽\",\"followers\":[1024],\"createTime\":" + (now - 60000)
                + ",\"followTime\":" + (now - 30000) + ",\"labelIds\":[31]},"
                + "{\"id\":602,\"name\":\"乙公司\",\"followLevel\":\"初步接洽\",\"followers\":[1024],\"createTime\":" + (now - 50000)
                + ",\"followTime\":0,\"labelIds\":[32]},"
                + "{\"id\":603,\"name\":\"丙公司\",\"followLevel\":\"赢单\",\"followers\":[1025],\"createTime\":" + (now - 40000)
                + ",\"followTime\":0,\"labelIds\":[31]}]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tilesAndChartsShowTheServersAnalysisAndOpenTheirLists() throws Exception {
        CustomerAnalysisMainActivity activity = Robolectric.buildActivity(CustomerAnalysisMainActivity.class,
                new Intent().putExtra("extra_activity_type", 1)).setup().get();
        Sessions.awaitMain();
        Sessions.awaitMain();
        assertEquals("2", ((TextView) activity.findViewById(R.id.txt_new_num)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.txt_follow_num)).getText().toString());
        // The recommendation row names the customers about to flow into the public sea.
        View recommendation = activity.findViewById(R.id.ll_recommond);
        assertNotNull(Views.findText(recommendation, "即将流失"));
        assertNotNull(Views.findText(recommendation, "即将流入公海的客户"));

        // The progress chart counts my customers by follow level.
        VerticalFoldableLayout progress = activity.findViewById(R.id.vfl_items_of_progress_info);
        View firstLevel = progress.getChildAt(0);
        assertNotNull(Views.findText(firstLevel, "初步接洽"));
        assertNotNull(Views.findText(firstLevel, "2个"));

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.container_new_leg_left).performClick();
        ShadowActivity.IntentForResult tile = shadow.getNextStartedActivityForResult();
        assertEquals(CustomerAnalysisCustomerListActivity.class.getName(), tile.intent.getComponent().getClassName());
        assertEquals(1, tile.intent.getIntExtra("extra_type", 0));
        assertEquals(200, tile.requestCode);

        firstLevel.performClick();
        ShadowActivity.IntentForResult row = shadow.getNextStartedActivityForResult();
        assertEquals(CustomerAnalysisProgressListActivity.class.getName(), row.intent.getComponent().getClassName());
        assertEquals("初步接洽", row.intent.getStringExtra("extra_follow_level"));
    }

    @Test
    public void withoutTheModuleATileOpensTheHelpOnceTheServerHasAnsweredOffTheMainThread() throws Exception {
        server.state.remove("store.modules.1");
        CountDownLatch answer = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        server.register(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.STORE_MODULES, request -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            answered.set(true);
            JsonMessage modules = new JsonMessage();
            modules.json = "[]";
            return modules;
        });

        // The screen comes up while the server has not answered: the main thread did not wait.
        CustomerAnalysisMainActivity activity = Robolectric.buildActivity(CustomerAnalysisMainActivity.class,
                new Intent().putExtra("extra_activity_type", 1)).setup().get();
        assertFalse(answered.get());
        answer.countDown();
        Sessions.awaitMain();

        activity.findViewById(R.id.container_new_leg_left).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The help screen fetches the document that its id names.
        server.state.put("helpdoc.144705271616603025854", "[{\"title\":\"客户分析\",\"content\":\"按跟进阶段统计客户。\"}]");
        HelpCenterActivity helpScreen = Robolectric.buildActivity(HelpCenterActivity.class, help).setup().get();
        TextView text = (TextView) ((ViewGroup) helpScreen.findViewById(android.R.id.content)).getChildAt(0);
        long end = System.currentTimeMillis() + 10000;
        while (!text.getText().toString().contains("\n") && System.currentTimeMillis() < end) {
            Sessions.awaitMain();
        }
        assertTrue(text.getText().toString().endsWith("客户分析\n按跟进阶段统计客户。"));
    }
}
