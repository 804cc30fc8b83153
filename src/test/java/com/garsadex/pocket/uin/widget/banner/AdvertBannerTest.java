package com.garsadex.pocket.uin.widget.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.ServerTime;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.base.BaseFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdvertBannerTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        // The account began 9 days ago, so adverts may show.
        MoaApplication.getInstance().getPreferences().putLong(ServerTime.KEY_REFERENCE_TIME,
                System.currentTimeMillis() - 9 * 24 * 3600 * 1000L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void serversAdvertShowsAndClosingItRecordsTheClose() throws Exception {
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        LinearLayout group = new LinearLayout(activity);
        activity.setContentView(group);

        AdvertBanner.showAdvertInGroup(activity, group, "workreport");
        ShadowLooper.idleMainLooper();
        Sessions.awaitMain();
        assertEquals(1, group.getChildCount());
        assertTrue(group.getChildAt(0) instanceof SimapleBanner);

        assertTrue(group.getChildAt(0).findViewById(IdResources.close).performClick());
        assertEquals(0, group.getChildCount());
        long end = System.currentTimeMillis() + 10000;
        while (server.state.get("advert.status.1.1024.9001") == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(server.state.get("advert.status.1.1024.9001").contains("\"status\":2"));

        AdvertBanner.showAdvertInGroup(activity, group, "workreport");
        ShadowLooper.idleMainLooper();
        Sessions.awaitMain();
        assertEquals(0, group.getChildCount());
    }
}
