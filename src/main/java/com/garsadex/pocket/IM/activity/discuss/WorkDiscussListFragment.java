/*
 * Lists discussion entries in one adapter-backed list and routes taps. ImListVO entries have their
 * unread state cleared and open their group through ImGroupNavigator, while MessageItem entries of
 * type WORKFLOW or NOTIFY start the matching activity. onCreate builds the list and adapter, and
 * onActivityCreated binds both to the listView that AbsMsgFragment provides. setMessages replaces
 * the contents, dropping null entries, and refreshes once at the end.
 */
package com.garsadex.pocket.IM.activity.discuss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.IM.activity.message.MessageItem;
import com.garsadex.pocket.IM.activity.refact.AbsMsgFragment;
import com.garsadex.pocket.IM.ImGroupNavigator;
import com.garsadex.pocket.notify.activity.NotifyContentListActivity;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.utils.KeyboardUtils;
import com.garsadex.pocket.workflow.activity.WorkflowMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门显示“协同工作”和“信息”的讨论组
 * 
 * 
 */
public class WorkDiscussListFragment extends AbsMsgFragment implements AdapterView.OnItemClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageList = new ArrayList<>();
		adapter = new MsgListAdapter(messageList);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		KeyboardUtils.hideKeyboard(getActivity());
		// The ListView position counts header views; e.g. with one header, tapping position 3
		// reads adapter item 2.
		int realPosition = position - listView.getHeaderViewsCount();
		Object itemObj = adapter.getItem(realPosition);
		if (itemObj instanceof ImListVO) {
			ImListVO userMsg = (ImListVO) itemObj;
			int unread = userMsg.unreadCount;
			// The count is saved before it is reset, and the list is refreshed before navigation
			// so the badge is gone on return.
			userMsg.unreadCount = 0;
			userMsg.unreadText = "";
			adapter.notifyDataSetChanged();
			openMessage(userMsg, unread);

		} else if (itemObj instanceof MessageItem) {
			MessageItem mi = (MessageItem) itemObj;
			Intent intent = null;
			// A null type or any type other than WORKFLOW and NOTIFY leaves intent null, so the
			// tap does nothing.
			if (mi.type != null) {
				switch (mi.type) {
				case WORKFLOW:
					intent = new Intent(getActivity(), WorkflowMainActivity.class);
					break;
				case NOTIFY:
					intent = new Intent(getActivity(), NotifyContentListActivity.class);
					break;
				default:
					break;
				}
			}

			if (intent != null) {
				startActivity(intent);
			}
		}
	}

	@Override
	public void openMessage(ImListVO userMsg, int unread) {
		Group group = userMsg.group;
		// Only the group is used; the unread count passed in is ignored here.
		new ImGroupNavigator().openGroup(getActivity(), group, null, true, true, null, null);
	}

	@Override
	public void addMessage(ImListVO groupMsg) {
		if (groupMsg != null) {
			super.addMessage(groupMsg);
		}
	}

	/**
	 * uList must not be null, since the loop iterates it directly.
	 */
	public void setMessages(List<ImListVO> uList) {
		messageList.clear();
		for (ImListVO msg : uList) {
			addMessage(msg);
		}
		adapter.notifyDataSetChanged();
	}
}
