package com.garsadex.pocket.cloud.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.cloud.vo.ListItem;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.common.util.ListSectionUtil;
import com.garsadex.pocket.helper.AlertDialogHelper;
import com.garsadex.pocket.roster.activity.chooser.param.ChooserParam;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A list of groups and members under sections (groups first), each row with a delete button
 * (tryToDeleteItem). The title's add button opens the member chooser (getChooserParam). Rows come
 * from loadListData or updateUiLocal, or as a SectionData posted on the EventBus.
 */
public abstract class FilterGroupAndContactListActivity extends BaseActivity {

    /**
     * Makes the rows of groups and members.
     */
    public static class SectionBuilder {

        /** The groups, then the members by the first letter of their names. */
        public static List<ListItem> build(List<Group> groups, List<Contact> contacts) {
            List<ListItem> items = new ArrayList<>();
            if (groups != null) {
                for (Group group : groups) {
                    items.add(new ListItem(ListItem.TYPE_GROUP, group));
                }
            }
            if (contacts != null) {
                List<Contact> sorted = new ArrayList<>(contacts);
                Collections.sort(sorted, new Comparator<Contact>() {
                    @Override
                    public int compare(Contact a, Contact b) {
                        return key(a).compareTo(key(b));
                    }
                });
                for (Contact contact : sorted) {
                    items.add(new ListItem(ListItem.TYPE_CONTACT, contact));
                }
            }
            return items;
        }

        /** Latin names by letter first, any other after them. */
        private static String key(Contact contact) {
            String name = contact.name == null ? "" : contact.name.toUpperCase(Locale.ROOT);
            boolean latin = !name.isEmpty() && name.charAt(0) >= 'A' && name.charAt(0) <= 'Z';
            return (latin ? "0" : "1") + name;
        }
    }

    /**
     * The rows of a list and its sections.
     */
    public static class SectionData {
        public List<ListItem> items;
        public Object[] sections;
    }

    private final List<ListItem> datas = new ArrayList<>();
    private Object[] sections = new Object[0];
    private ListView listView;
    private final RowAdapter adapter = new RowAdapter();

    /** The chooser that adds to the list; groups and contacts are those listed. */
    protected abstract ChooserParam getChooserParam(List<Group> groups, List<Contact> contacts);

    protected abstract String getTitleForChooseMember();

    /** The text shown when the list is empty. */
    public abstract String getEmptyHint();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return LayoutRes.activity_callstat_member_list;
    }

    @Override
    public Object[] getTitleParams() {
        return new Object[]{ImageButton.class, DrawableRes.new_back_btn, TitleBar.SEPARATOR,
                TextView.class, StringResources.callstat_add};
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
        listView = (ListView) findViewById(IdResources.callstat_member_list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onRightClick() {
        List<Group> groups = new ArrayList<>();
        List<Contact> contacts = new ArrayList<>();
        for (ListItem item : datas) {
            if (item.getType() == ListItem.TYPE_CONTACT) {
                contacts.add((Contact) item.getData());
            } else {
                groups.add((Group) item.getData());
            }
        }
        AlertDialogHelper.openChooser(this, getChooserParam(groups, contacts));
    }

    public ListView getListView() {
        return listView;
    }

    public List<ListItem> getDatas() {
        return datas;
    }

    public Object getItem(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
        }
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /** Shows the list from these groups and members. */
    protected void loadListData(List<Group> groups, List<Contact> contacts) {
        SectionData data = new SectionData();
        data.items = SectionBuilder.build(groups, contacts);
        data.sections = ListSectionUtil.buildSections(data.items, getString(StringResources.section_of_depart));
        updateUiLocal(data);
        showEmptyView(datas.isEmpty());
    }

    /** Shows these rows. */
    protected void updateUiLocal(SectionData data) {
        datas.clear();
        datas.addAll(data.items);
        sections = data.sections;
        adapter.notifyDataSetChanged();
        onSectionsChanged(sections);
    }

    @Subscribe
    public void onSectionData(SectionData data) {
        updateUiLocal(data);
        showEmptyView(datas.isEmpty());
    }

    /** Called with the sections whenever the rows change. */
    protected void onSectionsChanged(Object[] sections) {
    }

    /** The first row of this section, or -1. */
    protected int indexOfSection(String section) {
        for (int i = 0; i < datas.size(); i++) {
            if (section.equals(datas.get(i).getSection())) {
                return i;
            }
        }
        return -1;
    }

    /** The empty text in place of the list, or the list. */
    protected void showEmptyView(boolean empty) {
        if (empty) {
            setEmptyText(getEmptyHint());
            showEmptyView();
        } else {
            showContentView();
        }
    }

    /** The spinner over the list while it loads. */
    protected void showEmptyLoading() {
        getFrame().setProgressVisible(true);
    }

    protected void dismissEmptyLoading() {
        getFrame().hideProgress();
    }

    /** The error text in place of the list (a tap loads again), or the list. */
    protected void showRetryView(boolean show) {
        if (show) {
            showErrorView();
        } else {
            showContentView();
        }
    }

    /** Removes the row (the screen may ask the server first). */
    protected void tryToDeleteItem(int position) {
        removeItem(position);
        notifyDataSetChanged();
        showEmptyView(datas.isEmpty());
    }

    /** A row: its section title when it starts one, its name and its delete button. */
    protected View getView(final int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        View view = convertView != null ? convertView : inflater.inflate(LayoutRes.item_callstat_member, parent, false);
        ListItem item = datas.get(position);
        TextView section = (TextView) view.findViewById(IdResources.callstat_member_section);
        boolean first = position == 0 || !item.getSection().equals(datas.get(position - 1).getSection());
        section.setText(item.getSection());
        section.setVisibility(first ? View.VISIBLE : View.GONE);
        Object data = item.getData();
        ((TextView) view.findViewById(IdResources.callstat_member_name)).setText(
                data instanceof Contact ? ((Contact) data).name : ((Group) data).name);
        View delete = view.findViewById(IdResources.privilege_member_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToDeleteItem(position);
            }
        });
        return view;
    }

    /**
     * The rows, drawn by getView.
     */
    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return FilterGroupAndContactListActivity.this.getView(position, convertView, parent, getLayoutInflater());
        }
    }
}
