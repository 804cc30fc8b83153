package com.garsadex.pocket.roster.activity.chooser;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.interfaces.RequestSingleCallbackImpl;
import com.garsadex.pocket.roster.activity.chooser.event.ChooserEvent;
import com.garsadex.pocket.roster.activity.chooser.fragments.ChooserGroupHelper;
import com.garsadex.pocket.roster.activity.chooser.param.ChooserParam;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.roster.vo.ContactChange;
import com.garsadex.pocket.roster.vo.GroupChange;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The member chooser: everyone (when offered), then the company's top-level groups and members,
 * as the open ChooserParam says. OK keeps the choice in MoaApplication (everyone as the
 * all-members group alone) and either hands it to the param's target screen or posts a
 * ChooserEvent whose callback closes the chooser.
 */
public class MemberChooserActivity extends BaseFragmentActivity {

	private final List<Object> rows = new ArrayList<>();
	private ChooserParam param;
	private ListView list;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		param = ChooserParamHolder.get();
		if (param == null) {
			finish();
			return;
		}
		setContentView(LayoutRes.activity_member_chooser);
		((TextView) findViewById(IdResources.member_chooser_title)).setText(param.title);
		list = (ListView) findViewById(IdResources.member_chooser_list);
		list.setChoiceMode(param.isSingle() ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
		list.setAdapter(adapter);
		findViewById(IdResources.member_chooser_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onChosen();
			}
		});
		new RosterChooser().queryGroup(0, new RequestSingleCallbackImpl() {
			@Override
			public void onResult(CallbackResults.CallbackResult<?> result) {
				if (!result.isError && !isActivityDestroyed()) {
					showRows((RosterChooser.ChooserResult) result.data);
				}
			}
		});
	}

	private void showRows(RosterChooser.ChooserResult members) {
		rows.clear();
		adapter.clear();
		if (param.isAllOffered()) {
			rows.add(getString(StringResources.all_member));
		}
		for (GroupChange change : members.groupChanges) {
			if (!param.existingGroups.contains(change.item)) {
				rows.add(change.item);
			}
		}
		for (ContactChange change : members.contactChanges) {
			if (!param.existingContacts.contains(change.item)) {
				rows.add(change.item);
			}
		}
		for (int i = 0; i < rows.size(); i++) {
			Object row = rows.get(i);
			adapter.add(row instanceof Group ? ((Group) row).name : row instanceof Contact ? ((Contact) row).name : (String) row);
			list.setItemChecked(i, row instanceof String ? param.isAllPicked()
					: row instanceof Group ? param.selectedGroups.contains(row) : param.selectedContacts.contains(row));
		}
	}

	private void onChosen() {
		boolean all = false;
		ArrayList<Group> groups = new ArrayList<>();
		ArrayList<Contact> contacts = new ArrayList<>();
		SparseBooleanArray checked = list.getCheckedItemPositions();
		for (int i = 0; i < rows.size(); i++) {
			if (!checked.get(i)) {
				continue;
			}
			Object row = rows.get(i);
			if (row instanceof Group) {
				groups.add((Group) row);
			} else if (row instanceof Contact) {
				contacts.add((Contact) row);
			} else {
				all = true;
			}
		}
		if (all) {
			groups.clear();
			contacts.clear();
			groups.add(ChooserGroupHelper.getAllMembersGroup(this));
		}
		if (param.maxSelect > 0 && contacts.size() > param.maxSelect) {
			showActionPrompt2(getString(StringResources.chooser_too_many, param.maxSelect));
			return;
		}
		MoaApplication.getInstance().setChosen(all, groups, contacts);
		if (param.targetClass != null) {
			Intent intent = new Intent(this, param.targetClass);
			intent.putParcelableArrayListExtra("contact_member", contacts);
			intent.putParcelableArrayListExtra("group_member", groups);
			startActivity(intent);
			finish();
			return;
		}
		EventBus.getDefault().post(new ChooserEvent<>(this, new ChooserParamHolder(param.getRequestId()),
				new ChooserEvent.ChooserCallback() {
					@Override
					public void onChosen() {
						finish();
					}
				}));
	}
}
