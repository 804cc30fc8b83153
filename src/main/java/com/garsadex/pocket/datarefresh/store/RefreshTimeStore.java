package com.garsadex.pocket.datarefresh.store;

import com.garsadex.pocket.MoaApplication;

/**
 * When each list was last refreshed from the server, per account, in the app's preferences.
 */
public class RefreshTimeStore {

	/** When the group's members were last refreshed (ms); 0 if never. */
	public long getGroupRefreshTime(long groupId) {
		return MoaApplication.getInstance().getPreferences().getLong(groupKey(groupId));
	}

	public void setGroupRefreshTime(long groupId, long time) {
		MoaApplication.getInstance().getPreferences().putLong(groupKey(groupId), time);
	}

	private static String groupKey(long groupId) {
		return "refresh_time_group_" + groupId + MoaApplication.getInstance().getAccountKey();
	}
}
