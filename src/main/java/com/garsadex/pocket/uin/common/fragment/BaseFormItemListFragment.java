/*
 * Generic base for list fragments whose rows are Parcelable items. It keeps three lists: the
 * current items, the contents before the last setItems, and a snapshot taken on demand. An inner
 * adapter reads the current list through size and getItem2 and asks the subclass for each row
 * view. createView installs that adapter as the list adapter. Item clicks and fake-list clicks are
 * passed on to optional listeners when they are set.
 */
package com.garsadex.pocket.uin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.garsadex.pocket.common.annotation.CollectionItemType;
import com.garsadex.pocket.common.annotation.CollectionType;
import com.garsadex.pocket.common.annotation.SaveInstance;
import com.garsadex.pocket.uin.widget.FakeListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFormItemListFragment<T extends Parcelable> extends BaseListFragment implements AdapterView.OnItemClickListener, FakeListView.FakeListItemListener {

    /**
     * Annotated for saved-instance handling, with the collection class and element type declared.
     */
    @CollectionType(value = ArrayList.class, itemType = @CollectionItemType(Parcelable.class))
    @SaveInstance
    private ArrayList<T> items;

    @CollectionType(value = ArrayList.class, itemType = @CollectionItemType(Parcelable.class))
    @SaveInstance
    private ArrayList<T> previousItems;

    @CollectionType(value = ArrayList.class, itemType = @CollectionItemType(Parcelable.class))
    @SaveInstance
    private ArrayList<T> snapshotItems;

    private FormItemAdapter adapter;
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;
    private FakeListView.FakeListItemListener itemLongClickListener;
    private boolean headerEnabled = true;
    private boolean footerEnabled = true;

    private class FormItemAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        /**
         * The inflater stays null if no context is attached. The adapter is built in onCreate,
         * after onAttach has stored the context, so the inflater is normally set.
         */
        public FormItemAdapter() {
            if (context != null) {
                this.inflater = LayoutInflater.from(context);
            }
        }

        @Override
        public int getCount() {
            return size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public T getItemAt(int position) {
            return getItem2(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater passed to subclasses is the one captured when the adapter was built.
            return getItemView(position, convertView, parent, inflater);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        onAttachContext(context);
    }

    protected void onAttachContext(Context context) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate starts all three lists empty.
        items = new ArrayList<T>();
        previousItems = new ArrayList<T>();
        snapshotItems = new ArrayList<T>();
        adapter = new FormItemAdapter();
    }

    @Override
    protected View createView(LayoutInflater inflater, boolean recreate) {
        View view = super.createView(inflater, recreate);
        setListAdapter(adapter);
        return view;
    }

    protected abstract View getItemView(int position,
                                        View convertView,
                                        ViewGroup parent,
                                        LayoutInflater inflater);

    public T getItem2(int position) {
        return items.get(position);
    }

    public int size() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * setItems copies the old contents into previousItems first, then copies result into items;
     * the result list itself is not kept. result must not be null.
     */
    public void setItems(List<T> result) {
        previousItems.clear();
        previousItems.addAll(items);
        items.clear();
        items.addAll(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * position must be between 0 and size() - 1, or ArrayList.set throws.
     */
    public void setItemAt(T item, int position) {
        items.set(position, item);
        adapter.notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. New items are appended after the existing ones.
     */
    public void addItems(List<T> moreItems) {
        if (moreItems == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.addAll(moreItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the items field. When the adapter is null, the list is left untouched
     * but auto-load is still decided.
     */
    protected void updateItems(List<T> items, boolean canLoadMore) {
        if (adapter != null) {
            setItems(items);
            adapter.notifyDataSetChanged();
        }
        // Auto-load turns on only when more can be loaded and the list is empty. For example,
        // canLoadMore true with 0 rows gives true; with 5 rows it gives false.
        if (shouldAutoLoad(canLoadMore)) {
            setAutoLoad(true);
        } else {
            setAutoLoad(false);
        }
    }

    /**
     * Returns null for a missing or empty list.
     */
    public T getLastItem() {
        if (items == null || items.size() <= 0) {
            return null;
        }
        return items.get(items.size() - 1);
    }

    protected boolean shouldAutoLoad(boolean canLoadMore) {
        return canLoadMore && (adapter == null || adapter.isEmpty());
    }

    @Override
    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The snapshot is a copy of the current items. Later calls to setItems change items but leave
     * the snapshot as it was.
     */
    public void saveSnapshot() {
        snapshotItems.clear();
        snapshotItems.addAll(items);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, the click does nothing.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }

    @Override
    public void onFakeListItemClick(FakeListView list, View view, int position, long id) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onFakeListItemClick(list, view, position, id);
        }
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }
}
