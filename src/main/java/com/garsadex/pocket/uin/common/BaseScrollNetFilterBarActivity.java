package com.garsadex.pocket.uin.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.common.TextProvider;
import com.garsadex.pocket.legwork.pojo.LegWorkPermission;
import com.garsadex.pocket.logics.filterbar.FilterItem;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.widget.PopupListWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The scroll template with a filter bar in its header: one tab per FilterItem of
 * buildFilterItems(), showing the picked option. A tap on a tab lists the options; a pick first
 * goes to onFilterCheck (true stops it there), then becomes the item's selectedIndex and goes to
 * onFilterChanged.
 */
public abstract class BaseScrollNetFilterBarActivity<T> extends BaseScrollTemplateNetActivity<T> {

    /**
     * The owner picked in the filter and the place the screen looks from, shared by the screens
     * that filter by owner.
     */
    public static class SelectionState {
        private static Contact contact;
        private static Group group;

        public static void setContact(Contact picked) {
            contact = picked;
        }

        public static void setGroup(Group picked) {
            group = picked;
        }

        public static Contact getContact() {
            return contact;
        }

        public static Group getGroup() {
            return group;
        }

        /** The device's last known latitude, 0 when none is known. */
        public static double getLatitude() {
            Location location = lastLocation();
            return location != null ? location.getLatitude() : 0;
        }

        public static double getLongitude() {
            Location location = lastLocation();
            return location != null ? location.getLongitude() : 0;
        }

        private static Location lastLocation() {
            try {
                LocationManager manager = (LocationManager) MoaApplication.getInstance()
                        .getSystemService(Context.LOCATION_SERVICE);
                Location best = null;
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
                return best;
            } catch (SecurityException e) {
                return null;
            }
        }
    }

    /**
     * Reaches the tabs of the filter bar shown last.
     */
    public static class FilterBarHelper {
        private static WeakReference<FilterTabBar> current = new WeakReference<FilterTabBar>(null);

        /** The tab view at this index, or null. */
        public static View getTabView(int index) {
            FilterTabBar bar = current.get();
            return bar != null && index < bar.getChildCount() ? bar.getChildAt(index) : null;
        }
    }

    /**
     * The tabs: each shows its item's picked option and lists the options when tapped.
     */
    public static class FilterTabBar extends LinearLayout {
        private final List<FilterItem> items;

        FilterTabBar(final BaseScrollNetFilterBarActivity<?> owner, List<FilterItem> items) {
            super(owner);
            this.items = items;
            setOrientation(HORIZONTAL);
            setBackgroundColor(0xFFFFFFFF);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < items.size(); i++) {
                final FilterItem item = items.get(i);
                final TextView tab = new TextView(owner);
                tab.setGravity(Gravity.CENTER);
                tab.setTextColor(0xFF333333);
                tab.setTextSize(14);
                tab.setPadding(0, padding, 0, padding);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        owner.showOptions(item, tab);
                    }
                });
                addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            reset();
        }

        /** Shows each item's picked option again. */
        public void reset() {
            for (int i = 0; i < items.size(); i++) {
                ((TextView) getChildAt(i)).setText(optionText(items.get(i), items.get(i).selectedIndex));
            }
        }

        public List<FilterItem> getItems() {
            return items;
        }
    }

    private FilterTabBar filterBar;

    public abstract List<FilterItem> buildFilterItems();

    /** Checks a pick before it applies; true stops it there. */
    public boolean onFilterCheck(int position, int action, int filterType) {
        return false;
    }

    /** The first value of pos is the option picked for item. */
    public void onFilterChanged(FilterItem item, SparseArray<Integer> pos) {
    }

    public void onContactGroupPicked(boolean onlyContact, Contact contact, Group group) {
    }

    /** The legwork permission that limits whose data the owner filter offers; none by default. */
    public LegWorkPermission getLegWorkPermission() {
        return null;
    }

    public FilterTabBar getFilterBar() {
        return filterBar;
    }

    @Override
    public void initViews() {
        super.initViews();
        List<FilterItem> items = buildFilterItems();
        filterBar = new FilterTabBar(this, items != null ? items : new ArrayList<FilterItem>());
        getHeaderContainer().addView(filterBar);
        FilterBarHelper.current = new WeakReference<FilterTabBar>(filterBar);
    }

    private void showOptions(final FilterItem item, View anchor) {
        String[] texts = new String[item.options.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = optionText(item, i);
        }
        PopupListWindow popup = new PopupListWindow(this, texts);
        popup.setOnItemSelectListener(new PopupListWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String text) {
                if (onFilterCheck(position, 0, item.type)) {
                    return;
                }
                item.selectedIndex = position;
                filterBar.reset();
                SparseArray<Integer> picked = new SparseArray<Integer>();
                picked.put(0, position);
                onFilterChanged(item, picked);
            }
        });
        popup.showBelow(anchor);
    }

    private static String optionText(FilterItem item, int index) {
        if (index < 0 || index >= item.options.size()) {
            return item.title != null ? item.title : "";
        }
        Object option = item.options.get(index);
        return option instanceof TextProvider ? ((TextProvider) option).string() : String.valueOf(option);
    }
}
