/*
 * Turns the filter bar into a floating one. isFloatingFilterBar reports true, and createFilterBar
 * builds a FloatingFilterBarHelper that also receives a floating host. As that host, the fragment
 * offers its list view and a floating overlay layer. Because the parent calls createFilterBar in
 * onCreate, this subclass's helper replaces the plain one from the start.
 */
package com.garsadex.pocket.uin.common.fragment.activitylike;

import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import com.garsadex.pocket.logics.filterbar.FilterBarHelper;
import com.garsadex.pocket.logics.filterbar.FloatingFilterBarHelper;
import com.garsadex.pocket.uin.common.FloatingFreeListView;

/**
 * 带悬浮筛选栏的list界面模板
 */
public abstract class BaseListLNFilterFloatingBarFragment<T extends Parcelable> extends BaseListLNFilterBarFragment<T> implements FloatingFilterBarHelper.FloatingHost {
    @Override
    public boolean isFloatingFilterBar() {
        return true;
    }

    @Override
    public FloatingFreeListView getFloatingListView() {
        // Null until BaseListFragment.initViews has built the list.
        return getListView();
    }

    @Override
    public void addFloatingContent(View v, FrameLayout.LayoutParams fLP) {
        // Uses the page's floating overlay layer rather than the ordinary one the parent's
        // addFloatingView uses.
        getPageContainer().addFloatingOverlayView(v, fLP);
    }

    /*----------------------------------------  筛选栏begin  -----------------------------------------------*/

    @Override
    public FilterBarHelper createFilterBar() {
        // Unlike the parent, this passes getActivity() as the context and as an extra argument,
        // and inserts the floating host before the host activity.
        return new FloatingFilterBarHelper(getActivity(),
                this,
                getFilterBarListener(),
                getFilterSelectListener(),
                getFilterLoadListener(),
                getFilterAdapterListener(),
                getFilterViewListener(),
                getFilterBarSelectListener(),
                getFilterBarClickListener(),
                getFilterBarOptionListener(),
                this,
                this,
                getActivity(),
                getFloatingFilterListener(),
                getHostActivity())

                .init();
    }


    /**
     * Override to supply a floating host other than this fragment.
     */
    protected FloatingFilterBarHelper.FloatingHost getFloatingFilterListener() {
        return this;
    }


    /*----------------------------------------  筛选栏等  end  -----------------------------------------------*/

}
