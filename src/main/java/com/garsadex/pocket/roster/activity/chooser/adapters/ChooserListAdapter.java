package com.garsadex.pocket.roster.activity.chooser.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;

import java.util.List;

/**
 * The rows of a chooser: contacts and groups, shown by name. The list is shared with its owner,
 * who changes it and then calls notifyDataSetChanged.
 */
public class ChooserListAdapter extends BaseAdapter {

	protected final List<Object> items;

	public ChooserListAdapter(List<Object> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The name of a contact or group; "" for anything else. */
	public static String getName(Object item) {
		String name = item instanceof Contact ? ((Contact) item).name : item instanceof Group ? ((Group) item).name : null;
		return name == null ? "" : name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText(getName(getItem(position)));
		return view;
	}
}
