/*
 * Shows the contacts and subgroups of one group so the user can pick among them. newInstance
 * stores the group id and the already-chosen contacts in the arguments, and onCreate reads them
 * back. onActivityCreated builds one items list that GroupsAdapter and the image loader's
 * ChooserListAdapter both read, then starts the first request through updateLastRefreshTime. Every
 * result, from the first query or a pull-down refresh, goes to requestCallback. It either merges a
 * full list or applies incremental changes, then recounts rows and redraws. A tap hands the chosen
 * item to the host activity.
 */
package com.garsadex.pocket.uin.common.chooserrefact;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garsadex.pocket.common.ErrorNotifier;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.interfaces.FragmentInjector;
import com.garsadex.pocket.common.interfaces.ItemSelectListener;
import com.garsadex.pocket.common.interfaces.RequestSingleCallbackImpl;
import com.garsadex.pocket.datarefresh.store.RefreshTimeStore;
import com.garsadex.pocket.roster.activity.chooser.RosterChooser;
import com.garsadex.pocket.roster.activity.chooser.adapters.ChooserListAdapter;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.roster.vo.ContactChange;
import com.garsadex.pocket.roster.vo.GroupChange;
import com.uilib.pullrefresh.ui.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织结构后台查询选择
 */
public class GroupsQueryChooserFragment extends AbstractChooserFragment implements AdapterView.OnItemClickListener {

    private FragmentInjector binder;
    private GroupsAdapter adapter;
    private List<Object> items;
    private long groupId;
    private List<Contact> existContacts;
    private ItemSelectListener selectListener;

    /**
     * exist may be null; onCreate replaces a missing list with an empty one.
     */
    public static GroupsQueryChooserFragment newInstance(long groupId, ArrayList<Contact> exist) {
        GroupsQueryChooserFragment f = new GroupsQueryChooserFragment();
        Bundle args = new Bundle();
        args.putLong("long", groupId);
        args.putParcelableArrayList("ExistContacts", exist);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ItemSelectListener, or this cast throws
        // ClassCastException.
        selectListener = (ItemSelectListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This expects arguments set by newInstance. A missing key yields 0.
        groupId = getArguments().getLong("long");
        if (binder != null) {
            binder.inject(this);
        }

        existContacts = getArguments().getParcelableArrayList("ExistContacts");

        if (existContacts == null) {
            existContacts = new ArrayList<Contact>();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and the image loader share this list by reference. It must be changed in
        // place, never replaced, for both to stay in sync.
        items = new ArrayList<>();
        adapter = new GroupsAdapter(getActivity(), items);
        imageLoader.setItemSource(new ChooserListAdapter(items));
        adapter.setImageLoader(imageLoader);
        adapter.setExistContacts(existContacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        pullListView.setOnRefreshListener(refreshListener);
        // This also sends the first request. It must run after the adapter and listeners are set,
        // because the callback writes into items and adapter.
        updateLastRefreshTime();
    }

    @Override
    public void refreshData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void updateLastRefreshTime() {
        long time = new RefreshTimeStore().getGroupRefreshTime(groupId);
        // A stored time of 0 means the group was never refreshed, so the header shows the current
        // time instead.
        if (time == 0) {
            pullListView.refreshLastUpdateTime();
        } else {
            pullListView.setLastUpdateTime(time);
        }
        requestData();
    }

    public void requestData() {
        chooser.queryGroup(groupId, requestCallback);
    }

    private RequestSingleCallbackImpl requestCallback = new RequestSingleCallbackImpl() {

        @Override
        public void onResult(CallbackResults.CallbackResult<?> result) {
            if (!result.isError) {
                RosterChooser.ChooserResult res = (RosterChooser.ChooserResult) result.data;
                // A full list is merged by addResult, which appends new entries or replaces them
                // in place. A partial result goes through applyChanges, which also handles
                // deletions.
                if (res.isFullList) {
                    addResult(res);
                } else {
                    applyChanges(res);
                }

                // The counts are rebuilt from the whole list after every merge. For example, 3
                // contacts and 2 groups give setCounts(3, 2). Items of other types are not
                // counted.
                int totalContacts = 0;
                int totalGroups = 0;
                for (Object o : items) {
                    if (o instanceof Contact) {
                        totalContacts++;
                    } else if (o instanceof Group) {
                        totalGroups++;
                    }
                }
                adapter.setCounts(totalContacts, totalGroups);
            } else {
                // The error is shown only when nothing is on screen yet. A failed refresh over
                // existing rows stays silent, and the refresh indicator is stopped either way.
                if (items != null && items.size() == 0) {
                    ErrorNotifier notifier = new ErrorNotifier();
                    notifier.showError(getActivity(), result.errorCode);
                }
                pullListView.onPullDownRefreshComplete();
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * contains and indexOf match entries by equals. A matching entry is replaced at its old
     * position, and a new one is appended. Contacts are processed before groups, so on an empty
     * list contacts come first.
     */
    public void addResult(RosterChooser.ChooserResult result) {
        if (result.contactChanges != null) {
            for (ContactChange vo : result.contactChanges) {
                if (!items.contains(vo.item)) {
                    items.add(vo.item);
                } else {
                    items.set(items.indexOf(vo.item), vo.item);
                }
            }
        }
        if (result.groupChanges != null) {
            for (GroupChange vo : result.groupChanges) {
                if (!items.contains(vo.item)) {
                    items.add(vo.item);
                } else {
                    items.set(items.indexOf(vo.item), vo.item);

                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * This stops the pull indicator and stamps the current time before changing rows. ADD and
     * UPDATE share one path. It does not notify the adapter; requestCallback does that afterward.
     */
    public void applyChanges(RosterChooser.ChooserResult result) {
        pullListView.onPullDownRefreshComplete();
        pullListView.refreshLastUpdateTime();
        if (result.contactChanges != null) {
            for (ContactChange vo : result.contactChanges) {
                switch (vo.action) {
                    case ADD:
                    case UPDATE:
                        if (items.contains(vo.item)) {
                            items.set(items.indexOf(vo.item), vo.item);
                        } else {
                            // New contacts go to the top, while new groups are appended. For
                            // example, items [g1] plus added contact c1 gives [c1, g1].
                            items.add(0, vo.item);
                        }
                        break;
                    case DELETE:
                        // remove drops only the first element equal to the item.
                        items.remove(vo.item);
                        break;
                }
            }
        }
        if (result.groupChanges != null) {
            for (GroupChange vo : result.groupChanges) {
                switch (vo.action) {
                    case ADD:
                    case UPDATE:
                        if (items.contains(vo.item)) {
                            items.set(items.indexOf(vo.item), vo.item);
                        } else {
                            items.add(vo.item);
                        }
                        break;
                    case DELETE:
                        items.remove(vo.item);
                        break;
                }
            }
        }
    }

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-down asks the chooser to refresh the group. The results come back through the
            // same callback as the first query.
            chooser.refreshGroup(groupId, true, requestCallback);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the index into items, so the list must have no header
        // rows before the items.
        Object o = items.get(position);
        selectListener.onItemSelected(o);
        adapter.notifyDataSetChanged();
    }
}
