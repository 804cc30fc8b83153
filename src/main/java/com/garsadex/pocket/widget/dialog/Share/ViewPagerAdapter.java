/*
 * A pager adapter over a fixed list of ready-made views. Each page's view is added to the
 * container when the page is instantiated and removed when it is destroyed. That view is also the
 * page's key object, so isViewFromObject compares by identity.
 */
package com.garsadex.pocket.widget.dialog.Share;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter<T extends View> extends PagerAdapter{

    private List<T> views;

    public ViewPagerAdapter(List<T> mViewList) {
        views = mViewList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getCount() {
       // A null list gives zero pages.
       return (views == null) ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
