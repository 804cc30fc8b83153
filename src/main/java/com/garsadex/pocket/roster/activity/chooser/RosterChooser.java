package com.garsadex.pocket.roster.activity.chooser;

import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.interfaces.RequestSingleCallbackImpl;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.datarefresh.store.RefreshTimeStore;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.roster.vo.ChangeAction;
import com.garsadex.pocket.roster.vo.ContactChange;
import com.garsadex.pocket.roster.vo.GroupChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the server for the contacts and sub-groups of a group, for the chooser screens. It keeps
 * the list it last gave of each group, so a refresh can give only what changed since.
 */
public class RosterChooser {

	/** Roster module (CustomerCmd.MODULE_ROSTER): a group's contacts and sub-groups ({"groupId":..}). */
	public static final int CMD_GROUP_QUERY = 101;

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** The lists last given, by group id; used on the main thread only. */
	private final Map<Long, Members> given = new HashMap<Long, Members>();

	/**
	 * A group's members; in a result, the changes since the list last given, or the whole list
	 * (all ADD) when isFullList.
	 */
	public static class ChooserResult {
		public boolean isFullList;
		public List<ContactChange> contactChanges = new ArrayList<ContactChange>();
		public List<GroupChange> groupChanges = new ArrayList<GroupChange>();
	}

	/** The server's answer: a group's members. */
	private static class Members {
		List<Contact> contacts;
		List<Group> groups;
	}

	/** Gives the whole list of the group's members to the callback, on the main thread. */
	public void queryGroup(long groupId, RequestSingleCallbackImpl callback) {
		refreshGroup(groupId, false, callback);
	}

	/**
	 * Asks the server again; incremental gives only the changes since the list last given (the
	 * whole list if none was given yet), else the whole list.
	 */
	public void refreshGroup(final long groupId, final boolean incremental, final RequestSingleCallbackImpl callback) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final CallbackResults.CallbackResult<Members> answer = JsonCall.callForResult(CustomerCmd.MODULE_ROSTER,
						CMD_GROUP_QUERY, Collections.singletonMap("groupId", groupId), Members.class);
				final long time = System.currentTimeMillis();
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						CallbackResults.CallbackResult<ChooserResult> result = new CallbackResults.CallbackResult<ChooserResult>();
						if (answer.isError) {
							result.fail(answer.errorCode, answer.errorMsg);
						} else {
							new RefreshTimeStore().setGroupRefreshTime(groupId, time);
							Members members = answer.data;
							Members last = given.put(groupId, members);
							result.succeed(incremental && last != null ? changes(last, members) : fullList(members));
						}
						callback.onResult(result);
					}
				});
			}
		});
	}

	private static ChooserResult fullList(Members members) {
		ChooserResult result = new ChooserResult();
		result.isFullList = true;
		for (Contact contact : members.contacts) {
			result.contactChanges.add(new ContactChange(contact, ChangeAction.ADD));
		}
		for (Group group : members.groups) {
			result.groupChanges.add(new GroupChange(group, ChangeAction.ADD));
		}
		return result;
	}

	/** Members now in the group are ADD or UPDATE (if given before); those gone are DELETE. */
	private static ChooserResult changes(Members last, Members now) {
		ChooserResult result = new ChooserResult();
		for (Contact contact : now.contacts) {
			result.contactChanges.add(new ContactChange(contact, last.contacts.contains(contact) ? ChangeAction.UPDATE : ChangeAction.ADD));
		}
		for (Contact contact : last.contacts) {
			if (!now.contacts.contains(contact)) {
				result.contactChanges.add(new ContactChange(contact, ChangeAction.DELETE));
			}
		}
		for (Group group : now.groups) {
			result.groupChanges.add(new GroupChange(group, last.groups.contains(group) ? ChangeAction.UPDATE : ChangeAction.ADD));
		}
		for (Group group : last.groups) {
			if (!now.groups.contains(group)) {
				result.groupChanges.add(new GroupChange(group, ChangeAction.DELETE));
			}
		}
		return result;
	}
}
