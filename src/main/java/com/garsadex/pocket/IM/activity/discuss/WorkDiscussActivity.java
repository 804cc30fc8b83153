package com.garsadex.pocket.IM.activity.discuss;

import android.support.v4.app.FragmentManager;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.IM.activity.message.MessageItem;
import com.garsadex.pocket.IM.store.ImStore;
import com.garsadex.pocket.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作讨论: the group chats of the message main list (ImStore), followed by the workflow and
 * notification entries.
 */
public class WorkDiscussActivity extends BaseActivity {

	private WorkDiscussListFragment listFragment;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_work_discuss;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.work_discuss);
	}

	@Override
	public void initViews() {
		FragmentManager fm = getSupportFragmentManager();
		listFragment = (WorkDiscussListFragment) fm.findFragmentById(R.id.fl_work_discuss);
		if (listFragment == null) {
			listFragment = new WorkDiscussListFragment();
			fm.beginTransaction().add(R.id.fl_work_discuss, listFragment).commitNow();
		}
	}

	@Override
	protected void loadData() {
		if (listFragment == null) {
			return;
		}
		List<ImListVO> groups = new ArrayList<ImListVO>();
		for (ImListVO entry : new ImStore().load()) {
			if (entry.group != null) {
				groups.add(entry);
			}
		}
		listFragment.setMessages(groups);
		listFragment.addItem(new MessageItem(MessageItem.ItemType.WORKFLOW, getString(R.string.workflow_main)));
		listFragment.addItem(new MessageItem(MessageItem.ItemType.NOTIFY, getString(R.string.notify_list)));
	}
}
