package com.garsadex.pocket.uin.common.chooserrefact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutResources;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.bitmapfun.ImageWorker;
import com.garsadex.pocket.bitmapfun.PictureInfo;
import com.garsadex.pocket.roster.activity.chooser.adapters.ChooserListAdapter;
import com.garsadex.pocket.roster.pojo.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a group in the chooser: its contacts (with their avatars; those already chosen are
 * marked) and its sub-groups. The first row of each kind carries the kind's count.
 */
public class GroupsAdapter extends ChooserListAdapter {

	private final LayoutInflater inflater;
	private final Context context;
	private ImageWorker imageLoader;
	private List<Contact> existContacts = new ArrayList<Contact>();
	private int contactCount;
	private int groupCount;

	public GroupsAdapter(Context context, List<Object> items) {
		super(items);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setImageLoader(ImageWorker imageLoader) {
		this.imageLoader = imageLoader;
	}

	public void setExistContacts(List<Contact> existContacts) {
		this.existContacts = existContacts;
	}

	public void setCounts(int contactCount, int groupCount) {
		this.contactCount = contactCount;
		this.groupCount = groupCount;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(LayoutResources.item_chooser_group, parent, false);
		Object item = getItem(position);
		boolean contact = item instanceof Contact;
		TextView section = (TextView) view.findViewById(IdResources.chooser_section);
		if (isFirstOfKind(position)) {
			section.setText(contact ? context.getString(StringResources.chooser_section_contacts, contactCount)
					: context.getString(StringResources.chooser_section_groups, groupCount));
			section.setVisibility(View.VISIBLE);
		} else {
			section.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(IdResources.chooser_name)).setText(getName(item));
		view.findViewById(IdResources.chooser_exist).setVisibility(contact && existContacts.contains(item) ? View.VISIBLE : View.GONE);
		ImageView avatar = (ImageView) view.findViewById(IdResources.chooser_avatar);
		avatar.setImageDrawable(null);
		if (contact && ((Contact) item).thumb != null && imageLoader != null) {
			imageLoader.loadImage(PictureInfo.newContactSmall(((Contact) item).thumb), avatar);
		}
		return view;
	}

	private boolean isFirstOfKind(int position) {
		Class<?> kind = getItem(position).getClass();
		for (int i = 0; i < position; i++) {
			if (getItem(i).getClass() == kind) {
				return false;
			}
		}
		return true;
	}
}
