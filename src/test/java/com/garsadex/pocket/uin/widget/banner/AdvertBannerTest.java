package com.garsadex.pocket.uin.widget.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.ServerTime;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.advert.pojo.Advert;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.webapp.WebBrowserActivity;
import com.garsadex.pocket.widget.headfooter.HeaderFooterAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        assertTrue(awaitState("advert.status.1.1024.9001").contains("\"status\":2"));

        AdvertBanner.showAdvertInGroup(activity, group, "workreport");
        ShadowLooper.idleMainLooper();
        Sessions.awaitMain();
        assertEquals(0, group.getChildCount());
    }

    @Test
    public void theBannerShowsTheAdvertsPictureAndAClickIsRecordedAndOpensTheLink() throws Exception {
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        LinearLayout group = new LinearLayout(activity);
        activity.setContentView(group);
        AdvertBanner.showAdvertInGroup(activity, group, "workreport");
        ShadowLooper.idleMainLooper();
        Sessions.awaitMain();
        ImageView image = group.getChildAt(0).findViewById(IdResources.iv_background);

        // The picture is the file the server's file store holds under the advert's file key.
        long end = System.currentTimeMillis() + 10000;
        while (image.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Bitmap picture = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(750, picture.getWidth());
        assertEquals(0xFF2D8CF0, picture.getPixel(10, 10));

        assertTrue(image.performClick());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.example.com/advert/9001", opened.getStringExtra("extra_url"));
        assertTrue(awaitState("advert.status.1.1024.9001").contains("\"status\":1"));
        assertTrue(awaitState("oprt.1.1024").contains("\"action\":\"click\",\"targetId\":9001"));
    }

    @Test
    public void closingTheFirstOfTwoAdvertsInAListLeavesTheSecondShown() {
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        HeaderFooterAdapter adapter = new HeaderFooterAdapter() {
            @Override
            protected int getContentItemCount() {
                return 0;
            }

            @Override
            protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
        list.setAdapter(adapter);
        activity.setContentView(list);
        SimapleBanner.addToRecycler(activity, list, adapter, advert(9001), null);
        SimapleBanner.addToRecycler(activity, list, adapter, advert(9002), null);
        ShadowLooper.idleMainLooper();
        View second = list.getChildAt(1);

        assertTrue(list.getChildAt(0).findViewById(IdResources.close).performClick());
        ShadowLooper.idleMainLooper();

        assertEquals(1, list.getChildCount());
        assertSame(second, list.getChildAt(0));
    }

    private static Advert advert(long id) {
        Advert advert = new Advert();
        advert.appID = id;
        return advert;
    }

    private String awaitState(String key) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (server.state.get(key) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return server.state.get(key);
    }
}
