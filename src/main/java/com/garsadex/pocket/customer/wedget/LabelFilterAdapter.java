/*
 * Renders filter-bar label groups as rows of titled entries with tag chips, and turns a tap on a
 * chip into a change to a tree-shaped selection. createView builds or reuses a holder for each
 * group row. It points that row's LabelItemAdapter at the row item and its selection, then fills
 * the row's layout with one view per entry in the item's tag list. The inner adapter draws each
 * entry's title and one chip per tag, taken from the shared view pool, and tags each chip with the
 * row item, the entry and the tag. matchesView reads those three tags back and toggles a
 * parent-to-child wrapper in the row's TreeLabelSelection. setup must run first, because the other
 * methods use the pool and bar it stores.
 */
package com.garsadex.pocket.customer.wedget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garsadex.pocket.Layouts;
import com.garsadex.pocket.ViewIds;
import com.garsadex.pocket.base.BaseArrayAdapter;
import com.garsadex.pocket.common.BaseViewHolder;
import com.garsadex.pocket.common.ResId;
import com.garsadex.pocket.common.TextProvider;
import com.garsadex.pocket.customer.pojo.LabelWrapper;
import com.garsadex.pocket.m1.ViewPool;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.widget.PocketTextView;
import com.garsadex.pocket.widget.filterbar.FilterBar;
import com.garsadex.pocket.widget.filterbar.FilterSelection;
import com.garsadex.pocket.widget.filterbar.adapters.FilterItem;
import com.garsadex.pocket.widget.filterbar.adapters.FilterItemHolder;
import com.garsadex.pocket.widget.filterbar.adapters.FilterTagAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelFilterAdapter implements FilterTagAdapter {

    private FilterBar filterBar;
    private ViewPool<PocketTextView> viewPool;

    private Context context;

    public LabelFilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds a two-level tree, a wrapper for the entry with the tag as its only child, so that
     * TreeLabelSelection.toggle can find the entry's tree by the parent key. It returns false only
     * when the group's selection is not a TreeLabelSelection; otherwise toggle returns true.
     */
    private boolean selectTag(FilterItem parentItem, FilterItem parentTag, FilterItem tagItem) {
        FilterSelection selection = filterBar.getSelection(parentItem);
        if (!(selection instanceof TreeLabelSelection)) return false;

        TreeLabelSelection treeSelection = (TreeLabelSelection) selection;
        LabelWrapper parentWrapper = new LabelWrapper(parentTag);
        LabelWrapper childWrapper = new LabelWrapper(parentWrapper, tagItem);
        parentWrapper.setChildren(Arrays.asList(childWrapper));
        return treeSelection.toggle(childWrapper);
    }

    @Override
    public View createView(int i, FilterItem item, View convertView, ViewGroup parent) {
        LabelItemHolder holder;
        View rootView;
        // A reused row keeps its holder in the view tag, set when it was first inflated.
        if (convertView == null) {
            holder = new LabelItemHolder(parent.getContext(), parent, false, viewPool);
            holder.inflateView();
            rootView = holder.rootView;
            rootView.setTag(holder);
        } else {
            holder = (LabelItemHolder) convertView.getTag();
            rootView = convertView;
        }
        List list = item.getTagList();
        LabelItemAdapter adapter = holder.adapter;
        adapter.setParentItem(item);
        // setSelection throws a RuntimeException unless the bar's selection for this item is a
        // TreeLabelSelection, so every label group must be set up with one.
        adapter.setSelection(filterBar.getSelection(item));
        adapter.getDataSource().setItems(list);
        //因为头会重用,所以手动移除,不然会出现重复加入的情况
        holder.labelsLayout.removeAllViews();
        if (null != list) {
            for (int j = 0; j < list.size(); j++) {
                View convertV = null;
                if (holder.viewCache.containsKey(String.valueOf(j))) {
                    convertV = holder.viewCache.get(String.valueOf(j));
                }
                // When no cached view exists for index j, the adapter inflates a fresh
                // FilterItemHolder view.
                convertV = adapter.getView(j, convertV, holder.labelsLayout);
                holder.labelsLayout.addView(convertV);
            }
        }
        return rootView;
    }

    /**
     * A view counts only when its default tag and both keyed tags all hold FilterItem values. Any
     * other view returns false without changing the selection.
     */
    @Override
    public boolean matchesView(View partView) {
        Object tagItem = partView.getTag();
        Object mainTag = partView.getTag(ViewIds.view_tag_key_1);
        Object subTag = partView.getTag(ViewIds.view_tag_key_2);
        if (tagItem instanceof FilterItem && mainTag instanceof FilterItem && subTag instanceof FilterItem) {
            return selectTag((FilterItem) tagItem, (FilterItem) mainTag, (FilterItem) subTag);
        }
        return false;
    }

    @Override
    public void setup(ViewPool<PocketTextView> viewPool, FilterBar filterBar) {
        this.viewPool = viewPool;
        this.filterBar = filterBar;
    }

    /**
     * Removes each FilterItem in the group's tag list, wrapped in a LabelWrapper, from the group's
     * selection; how a wrapper is matched is left to the selection's remove. Groups with no
     * selection or no tags are left alone.
     */
    @Override
    public void removeTags(FilterItem parentItem) {
        if (parentItem == null) {
            return;
        }
        FilterSelection selection = filterBar.getSelection(parentItem);
        if (selection != null && CollectionUtils.isNotEmpty(parentItem.getTagList())) {
            for (Object tagItem : parentItem.getTagList()) {
                if (tagItem instanceof FilterItem) {
                    selection.remove(new LabelWrapper(tagItem));
                }
            }
        }
    }

    /**
     * Each row holder owns one LabelItemAdapter, so a reused row binds its entries through the
     * same adapter every time.
     */
    public static class LabelItemHolder extends BaseViewHolder {
        private LinearLayout labelsLayout;
        private Map<String, View> viewCache = new HashMap<String, View>();
        private LabelItemAdapter adapter;

        public LabelItemHolder(Context context, ViewGroup container, boolean attachToRoot, ViewPool<PocketTextView> viewPool) {
            super(context, container, attachToRoot);
            adapter = new LabelItemAdapter(context, viewPool);
        }

        @Override
        public View inflateView() {
            View rootView = LayoutInflater.from(context).inflate(Layouts.layout_ai_labels_item, parent, attachToRoot);
            labelsLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_ai_labels);
            this.rootView = rootView;
            return rootView;
        }
    }

    public static class LabelItemAdapter extends BaseArrayAdapter<FilterItem> {
        private ViewPool<PocketTextView> viewPool;
        private FilterItem parentItem;
        private TreeLabelSelection selection;

        public LabelItemAdapter(Context context, ViewPool<PocketTextView> viewPool) {
            super(context);
            this.viewPool = viewPool;
        }

        /**
         * Before binding a reused entry view, its old chips are handed back to the pool and only
         * then removed from the container. Removing them first would leave nothing to release, and
         * the pool would keep making new chips.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterItemHolder holder;
            View rootView;
            if (convertView == null) {
                holder = new FilterItemHolder(context, parent, false);
                holder.inflateView();
                rootView = holder.rootView;
                rootView.setTag(holder);
            } else {
                holder = (FilterItemHolder) convertView.getTag();
                rootView = convertView;
            }
            FilterItem item = (FilterItem) getItem(position);
            holder.titleView.setText(item.getTitle());
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            ViewGroup container = holder.tagContainer;
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View tagView = container.getChildAt(i);
                if (tagView instanceof PocketTextView) viewPool.release((PocketTextView) tagView);
            }
            container.removeAllViews();

            List tagList = item.getTagList();
            if (tagList != null && !tagList.isEmpty()) {
                for (Object o : tagList) {
                    // These three tags are what matchesView later reads to decide which entry and
                    // tag a tapped chip stands for.
                    PocketTextView child = viewPool.acquire();
                    child.setTag(parentItem);
                    child.setTag(ResId.view_tag_key_1, item);
                    child.setTag(ResId.view_tag_key_2, o);
                    String text = labelText(o);
                    child.setText(text);
                    // setSelection must be called before getView, because this lookup uses the
                    // stored selection.
                    boolean picked = selection.contains(new LabelWrapper(o));
                    // Selected and bold are set together, and only when the pooled chip's selected
                    // state differs from the selection.
                    if (child.isSelected() != picked) {
                        child.setSelected(picked);
                        child.setBold(picked);
                    }
                    container.addView(child);
                }
            }

            return rootView;
        }

        /**
         * Uses string() for TextProvider values and toString() for anything else.
         */
        public String labelText(Object o) {
            return (o instanceof TextProvider) ? ((TextProvider) o).string() : o.toString();
        }

        public void setParentItem(FilterItem parentItem) {
            this.parentItem = parentItem;
        }

        /**
         * Rejects every selection type except TreeLabelSelection, so a misconfigured group fails
         * when its row is first bound, not later.
         */
        public void setSelection(FilterSelection selection) {
            if (!(selection instanceof TreeLabelSelection)) {
                throw new RuntimeException("must use TreeLabelSelection in ai labels");
            }
            this.selection = (TreeLabelSelection) selection;
        }
    }
}
