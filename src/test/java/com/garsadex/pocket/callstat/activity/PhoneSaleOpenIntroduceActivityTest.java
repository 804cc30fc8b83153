package com.garsadex.pocket.callstat.activity;

import static com.garsadex.pocket.callstat.activity.CallstatMainListActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.webapp.WebBrowserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneSaleOpenIntroduceActivityTest {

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
    public void needCallOpensTheStoreLinkAndKnowMoreTheIntroduction() throws Exception {
        PhoneSaleOpenIntroduceActivity activity = Robolectric.buildActivity(PhoneSaleOpenIntroduceActivity.class).setup().get();
        activity.findViewById(IdResources.need_Call).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("https://store.example/phonesale/buy?product=144705271616603025876&company=1", store.getStringExtra("extra_url"));

        activity.findViewById(IdResources.tv_tip_konw_phone).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.phonesales.example/TeleMarketing/introduction/SmartLandline.html", page.getStringExtra("extra_url"));
    }

    @Test
    public void theTipShowsTheStoresPhoneSaleInfo() throws Exception {
        server.state.put("store.phonesale.1", "已开通智能电话，剩余通话时长120分钟");
        PhoneSaleOpenIntroduceActivity activity = Robolectric.buildActivity(PhoneSaleOpenIntroduceActivity.class).setup().get();
        TextView tip = activity.findViewById(IdResources.tv_tip_buy_phone);
        await(() -> tip.getText().toString().equals("已开通智能电话，剩余通话时长120分钟"));
    }
}
