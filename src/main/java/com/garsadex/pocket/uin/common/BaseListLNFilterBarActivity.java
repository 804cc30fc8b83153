package com.garsadex.pocket.uin.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.garsadex.pocket.filter.logic.FilterItem;
import com.garsadex.pocket.filter.logic.FilterViewLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * A local-and-network list under a filter bar. The screen gives its filters (buildFilterItems);
 * the bar sits above the list, or, when isFilterVisible() is false, in the list's first header.
 * A picked option goes through handleTimeDropDown (0 stops it) to onFilterItemSelected, which
 * shows the pick on the face and reloads the list. Older-style filters (filter.vo.FilterItem) show
 * their label and are relabelled by updateFilterItem.
 */
public abstract class BaseListLNFilterBarActivity<T> extends BaseListTemplateLocalAndNetActivity<T> {

    public static final String TAG = "BaseListLNFilterBar";

    public static final String LOG_TAG = "ListFilter";

    protected FilterViewLogic filterViewLogic;

    protected FilterBar filterBar;

    /** The filter whose drop-down was opened last. */
    protected FilterItem currentFilterItem;

    /** The picked option of each filter type. */
    private final SparseIntArray picked = new SparseIntArray();

    /** The screen's filters, one face each. */
    public abstract List<? extends FilterItem> buildFilterItems();

    @Override
    public void onPreBindViews() {
        super.onPreBindViews();
        filterViewLogic = new FilterViewLogic(this);
        filterBar = filterViewLogic.getFilterBar();
        filterBar.setHost(new BarHost());
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
        List<? extends FilterItem> items = buildFilterItems();
        List<String> texts = new ArrayList<>();
        for (FilterItem item : items) {
            texts.add(faceText(item));
        }
        filterViewLogic.setItems(items, texts);
        if (isFilterVisible()) {
            getTopContainer().addView(filterViewLogic.getHeaderLayout());
        } else {
            addHeaderView(filterViewLogic.getHeaderLayout(), 0);
        }
        initFilterBarListeners();
    }

    public FilterBar getFilterBar() {
        return filterBar;
    }

    /** The filter of this type, or null. */
    public FilterItem getFilterItem(int type) {
        return filterViewLogic.getItem(type);
    }

    /** Whether the bar stays above the list (true) or scrolls with it as its first header. */
    public boolean isFilterVisible() {
        return true;
    }

    /** Sets the bar's listeners once its faces are in place. */
    protected void initFilterBarListeners() {
    }

    /** The picked option of the filter of this type (0, its first, until one was picked). */
    protected int getPickedOption(int type) {
        return picked.get(type, 0);
    }

    /** Fills the drop-down of a filter: its options, the picked one selected. */
    public void fillFilterItems(FilterMenuBuilder builder, int type, int from) {
        FilterItem item = getFilterItem(type);
        builder.setItems(item.options, getPickedOption(type), 0, 0);
    }

    /** Binds an option's icon; false leaves the default check on the selected option. */
    public boolean bindFilterIcon(ImageView icon, int type, int id, int parentId, int pos) {
        return false;
    }

    /** Called with a pick before it is applied; 0 stops it. */
    public int handleTimeDropDown(SparseArray<Integer> selMap, int type) {
        return 1;
    }

    /** Applies a pick (selMap 0: the option): shows it on the face and reloads the list. */
    public void onFilterItemSelected(FilterItem current, SparseArray<Integer> selMap) {
        int option = selMap.get(0);
        if (!current.options.isEmpty()) {
            filterBar.setFaceText(option == 0 ? faceText(current) : String.valueOf(current.options.get(option)), current.type);
        }
        filterBar.setFaceHighlighted(current.type, option != 0 || current.options.isEmpty());
        reload(0, 0);
    }

    /** Lets an older-style filter be relabelled when its face is redrawn. */
    public void updateFilterItem(int id, com.garsadex.pocket.filter.vo.FilterItem item) {
    }

    /** Lets a filter be brought up to date when its face is redrawn. */
    public void refreshFilterItem(int type, FilterItem item) {
    }

    /** Whether a filter other than the default one is in force. */
    protected boolean hasPendingFilter() {
        return false;
    }

    private String faceText(FilterItem item) {
        if (item instanceof com.garsadex.pocket.filter.vo.FilterItem) {
            return ((com.garsadex.pocket.filter.vo.FilterItem) item).label;
        }
        return item.title;
    }

    /**
     * The bar's side of the screen.
     */
    private class BarHost implements FilterBar.Host {
        @Override
        public boolean onOpenMenu(int type, FilterMenuBuilder builder) {
            currentFilterItem = getFilterItem(type);
            if (currentFilterItem.options.isEmpty()) {
                onOptionPicked(type, 0);
                return false;
            }
            fillFilterItems(builder, type, type);
            return true;
        }

        @Override
        public boolean onBindIcon(ImageView icon, int row, int selected, int parentId, int type) {
            return bindFilterIcon(icon, row, selected, parentId, type);
        }

        @Override
        public void onOptionPicked(int type, int row) {
            SparseArray<Integer> selMap = new SparseArray<>();
            selMap.put(0, row);
            if (handleTimeDropDown(selMap, type) == 0) {
                return;
            }
            picked.put(type, row);
            onFilterItemSelected(getFilterItem(type), selMap);
        }

        @Override
        public void onRefreshFace(int type) {
            FilterItem item = getFilterItem(type);
            refreshFilterItem(type, item);
            if (item instanceof com.garsadex.pocket.filter.vo.FilterItem) {
                updateFilterItem(type, (com.garsadex.pocket.filter.vo.FilterItem) item);
            }
            int option = getPickedOption(type);
            filterBar.setFaceText(option == 0 || option >= item.options.size() ? faceText(item)
                    : String.valueOf(item.options.get(option)), type);
        }
    }
}
