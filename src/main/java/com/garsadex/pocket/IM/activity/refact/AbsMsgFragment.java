package com.garsadex.pocket.IM.activity.refact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.IM.activity.message.MessageItem;
import com.garsadex.pocket.base.BaseFragment;

import java.util.List;

/**
 * The base of the message lists: chats (ImListVO) and module entries (MessageItem) in listView,
 * each row its name and, for a chat, its unread mark. Subclasses create messageList and adapter
 * in onCreate; the list view exists from onCreateView on.
 */
public abstract class AbsMsgFragment extends BaseFragment {

	protected List<Object> messageList;
	protected MsgListAdapter adapter;
	protected ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_msg_list, container, false);
		listView = (ListView) view.findViewById(R.id.lv_msg);
		return view;
	}

	/** Opens the chat of the entry; unread is its unread count before it was cleared. */
	public abstract void openMessage(ImListVO userMsg, int unread);

	/** Adds the entry at the end; the adapter is not notified. */
	public void addMessage(ImListVO msg) {
		messageList.add(msg);
	}

	/** Adds the module entry at the end and shows it. */
	public void addItem(MessageItem item) {
		messageList.add(item);
		adapter.notifyDataSetChanged();
	}

	/** The rows of a list of ImListVO and MessageItem. */
	public class MsgListAdapter extends BaseAdapter {

		private final List<?> items;

		public MsgListAdapter(List<?> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return position >= 0 && position < items.size() ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_list, parent, false);
			Object item = items.get(position);
			String name = "";
			String unread = "";
			if (item instanceof ImListVO) {
				ImListVO msg = (ImListVO) item;
				name = msg.group == null ? "" : msg.group.name;
				unread = msg.unreadText != null && !msg.unreadText.isEmpty() ? msg.unreadText
						: msg.unreadCount > 0 ? String.valueOf(msg.unreadCount) : "";
			} else if (item instanceof MessageItem) {
				name = ((MessageItem) item).title;
			}
			((TextView) row.findViewById(R.id.tv_msg_name)).setText(name);
			TextView unreadView = (TextView) row.findViewById(R.id.tv_msg_unread);
			unreadView.setText(unread);
			unreadView.setVisibility(unread.isEmpty() ? View.GONE : View.VISIBLE);
			return row;
		}
	}
}
