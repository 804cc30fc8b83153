package com.garsadex.pocket.IM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garsadex.pocket.IM.activity.GroupChatActivity;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.utils.ActivityUtils;

/**
 * Opens the chat of a group.
 */
public class ImGroupNavigator {

	/**
	 * Opens the group's chat. extras (may be null) are added to its intent, clearTop brings an
	 * open one to the front, animate plays the screen transition; with a requestCode (may be null)
	 * the chat is started for a result; flags (may be null) are added to the intent.
	 */
	public void openGroup(Activity activity, Group group, Bundle extras, boolean clearTop, boolean animate,
			Integer requestCode, int[] flags) {
		Intent intent = new Intent(activity, GroupChatActivity.class);
		intent.putExtra(GroupChatActivity.EXTRA_GROUP, group);
		if (extras != null) {
			intent.putExtras(extras);
		}
		if (clearTop) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		for (int i = 0; flags != null && i < flags.length; i++) {
			intent.addFlags(flags[i]);
		}
		if (requestCode != null) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
		if (animate) {
			ActivityUtils.overrideTransition(activity);
		}
	}
}
