/*
 * Adds a filter bar on top of the list page. In onCreate, createFilterBar builds a FilterBarHelper
 * and uses this fragment for every listener role by default, through getters that subclasses may
 * override one at a time. In initViews, after the list is built, page-loader, image and array
 * helpers are wrapped around the bar helper. The bar is then set up, given request code 30301 and
 * fed every touch through an interceptor on the host activity. Successful results for that code go
 * back to the helper, loads requested by the bar go to the page loader, and onDestroy releases the
 * helper.
 */
package com.garsadex.pocket.uin.common.fragment.activitylike;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.base.interceptor.TouchInterceptor;
import com.garsadex.pocket.legwork.pojo.LegWorkPermission;
import com.garsadex.pocket.logics.filterbar.FilterBarHelper;
import com.garsadex.pocket.logics.filterbar.FilterItem;
import com.garsadex.pocket.logics.filterbar.helper.FilterArrayHelper;
import com.garsadex.pocket.logics.filterbar.helper.FilterImageHelper;
import com.garsadex.pocket.logics.filterbar.helper.FilterPageLoader;
import com.garsadex.pocket.uin.common.FilterBar;
import com.garsadex.pocket.uin.common.LoadFeedback;
import com.garsadex.pocket.uin.common.LoadFeedbackListener;
import com.garsadex.pocket.widget.FormBinder;

/**
 * 抽象类
 * <p/>
 */
public abstract class BaseListLNFilterBarFragment<T extends Parcelable> extends BaseListTemplateLocalAndNetFragment<T> implements FilterBarHelper.FilterSelectListener, FilterBarHelper.FilterBarListener, FilterBarHelper.FilterAdapterListener, FilterBarHelper.FilterLoadListener, FilterBar.OnBarClickListener, FilterBar.OnOptionListener, FilterBar.OnItemSelectListener, LoadFeedbackListener {
    public static final String TAG = BaseListLNFilterBarFragment.class.getSimpleName();
    /**
     * Set in onCreate, so it already exists when initViews, loadData and onDestroy use it.
     */
    protected FilterBarHelper filterBarHelper;
    /**
     * pageLoader, imageHelper and arrayHelper are created in initViews. The feedback, image and
     * selected-index callbacks use them, so those callbacks must not arrive before then.
     */
    protected FilterPageLoader pageLoader;
    protected FilterImageHelper imageHelper;

    protected FilterArrayHelper arrayHelper;

    /**
     * Each role comes from its own getter, so a subclass can replace one listener without
     * overriding this method; the helper is returned already initialized.
     */
    protected FilterBarHelper createFilterBar() {
        return new FilterBarHelper(getContext(),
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
                getHostActivity(),
                getHostActivity())

                .init();
    }

    protected FilterBarHelper.FilterBarListener getFilterBarListener() {
        return this;
    }

    protected FilterBarHelper.FilterSelectListener getFilterSelectListener() {
        return this;
    }

    protected FilterBarHelper.FilterLoadListener getFilterLoadListener() {
        return this;
    }

    protected FilterBarHelper.FilterAdapterListener getFilterAdapterListener() {
        return this;
    }

    protected LoadFeedbackListener getFilterViewListener() {
        return this;
    }

    protected FilterBar.OnItemSelectListener getFilterBarSelectListener() {
        return this;
    }

    protected FilterBar.OnBarClickListener getFilterBarClickListener() {
        return this;
    }

    protected FilterBar.OnOptionListener getFilterBarOptionListener() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterBarHelper = createFilterBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        filterBarHelper.destroy();
    }

    public void setupTouchInterceptor() {
        // Each call registers one more interceptor. It hands every touch event to the helper and
        // returns null rather than a true or false decision.
        getHostActivity().addTouchInterceptor(new TouchInterceptor() {
            @Override
            public Boolean intercept(MotionEvent event) {
                filterBarHelper.onTouchEvent(event);
                return null;
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // super.initViews first creates the ListHelper whose container getContentContainer
        // returns. The filter helpers are then built before setup runs.
        initFilterHelpers();

        filterBarHelper.setup();
        // This code must match the case in onActivityResultData, or returned results will not
        // reach the helper.
        filterBarHelper.setRequestCode(30301);
        setupTouchInterceptor();
    }

    protected void initFilterHelpers() {
        pageLoader = new FilterPageLoader(filterBarHelper);
        imageHelper = new FilterImageHelper(filterBarHelper);
        arrayHelper = new FilterArrayHelper(filterBarHelper);
    }

    @Override
    @NonNull
    public ViewGroup getContentContainer() {
        // Places the bar inside the list's container, which exists only after
        // BaseListFragment.initViews.
        return getListHelper().getListContainer();
    }

    @Override
    public void addFloatingView(View contentView, FrameLayout.LayoutParams params) {
        // The non-floating bar goes into the page's ordinary overlay layer.
        getPageContainer().addOverlayView(contentView, params);
    }

    @Override
    public boolean isFilterBarVisible() {
        return true;
    }

    @Override
    public boolean isFloatingFilterBar() {
        return false;
    }

    @Override
    public int getRightTitleWidth() {
        return 0;
    }

    @Override
    public boolean isTitleCompact() {
        // A positive right-title width always makes the title non-compact; a width of 0 keeps the
        // inherited behavior.
        return getRightTitleWidth() > 0 ? false : super.isTitleCompact();
    }

    @Override
    public void loadData() {
        super.loadData();
        // With a right width set, the filter bar takes the place of the right title view at that
        // width, and this repeats on every loadData call.
        if (getRightTitleWidth() > 0) {
            // 设置右侧title的宽度
            getPageContainer().getTitleBar().replaceView(AppResources.IdRes.view_title_right, filterBarHelper.getFilterBar(), new FormBinder.ViewBinder() {
                @Override
                public void bind(View view) {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    lp.width = getRightTitleWidth();
                    view.setLayoutParams(lp);
                }
            });
        }
    }

    @Override
    public void onFilterBarAttached(FilterBar filterBar) {

    }

    @Override
    public void onFilterBarReady() {

    }

    @Override
    public void onFilterBarItemChanged(FilterBar filterBar, FilterItem filterItem) {

    }

    @Override
    public void onFilterBarItemSelected(FilterBar filterBar, FilterItem filterItem) {

    }

    @Override
    public View.OnClickListener getTitleClickListener() {
        return null;
    }

    protected void postRefreshFilterBar() {
        // Runs the refresh later from the message queue instead of inside the current callback.
        post(new Runnable() {
            @Override
            public void run() {
                refreshFilterBar();
            }
        });
    }

    protected void refreshFilterBar() {
        filterBarHelper.refresh();
    }

    @Override
    public void onFilterItemChanged(FilterItem filterItem, LoadFeedback feedback, int index, int selIndex) {

    }

    @Override
    public void onFeedbackLoad(LoadFeedback feedback, int pageIndex, int tag) {
        // The page index is ignored, so onFeedbackLoad(feedback, 3, 7) becomes
        // pageLoader.load(feedback, 0, 7); retry and refresh below do the same.
        pageLoader.load(feedback, 0, tag);
    }

    @Override
    public void retry(LoadFeedback feedback, int pageIndex, int tag) {
        pageLoader.retry(feedback, 0, tag);
    }

    @Override
    public void onFeedbackRefresh(LoadFeedback feedback, int pageIndex, int tag) {
        pageLoader.refresh(feedback, 0, tag);
    }

    @Override
    public boolean onFilterImageClick(ImageView imageView, int groupIndex, int itemIndex, int selIndex, int value) {
        // The image helper decides what the click does and whether it counts as handled.
        return imageHelper.onImageClick(imageView, groupIndex, itemIndex, selIndex, value);
    }

    @Override
    public boolean onFilterItemSelected(int groupIndex, int itemIndex, int selIndex) {
        return false;
    }

    @Override
    public int getFilterSelectedIndex(SparseArray<Integer> selIndex, int value) {
        // Finding the selected index is left to the array helper.
        return arrayHelper.getSelectedIndex(selIndex, value);
    }

    @Override
    public int getFilterDefaultIndex(FilterItem item, SparseArray<Integer> selIndex) {
        return -1;
    }

    @Override
    public LegWorkPermission getPermission() {
        return null;
    }

    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected void onActivityResultData(int requestCode, int resultCode, Intent data, long extra) {
        super.onActivityResultData(requestCode, resultCode, data, extra);
        // Only RESULT_OK results with code 30301 reach the helper; cancelled results are dropped,
        // although super still sees every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 30301:
                    filterBarHelper.handleResult(data);
                    break;
            }
        }
    }

    public FilterItem getFilterItem(int index) {
        // Delegates to the helper, so it is usable from onCreate onward.
        return filterBarHelper.getFilterItem(index);
    }

    @Override
    public void onFilterItemUpdated(int index, FilterItem item) {

    }

    public FilterBar getFilterBar() {
        // Returns the bar view that loadData may move into the title bar.
        return filterBarHelper.getFilterBar();
    }
}
