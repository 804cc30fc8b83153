package com.garsadex.pocket.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garsadex.pocket.widget.dialog.Share.ViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoopViewPagerTest {

    @Test
    public void swipingPastTheLastPageSelectsTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoopViewPager pager = new LoopViewPager(activity);
        List<TextView> pages = new ArrayList<>();
        for (String text : new String[] {"一", "二", "三"}) {
            TextView page = new TextView(activity);
            page.setText(text);
            pages.add(page);
        }
        pager.setAdapter(new ViewPagerAdapter<TextView>(pages));
        activity.setContentView(pager);
        final List<Integer> selected = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());

        // Drags one page width to the left, as a finger swiping to the next page.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        ShadowLooper.idleMainLooper();

        assertEquals(0, pager.getCurrentItem());
        assertEquals(Integer.valueOf(0), selected.get(selected.size() - 1));
    }
}
