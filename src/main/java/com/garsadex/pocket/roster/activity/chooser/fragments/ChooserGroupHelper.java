package com.garsadex.pocket.roster.activity.chooser.fragments;

import android.content.Context;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.roster.pojo.Group;

/**
 * The group that stands for everyone in a choice (id 1).
 */
public class ChooserGroupHelper {

	public static final long ALL_MEMBERS_ID = 1;

	public static Group getAllMembersGroup(Context context) {
		Group group = new Group();
		group.serverId = ALL_MEMBERS_ID;
		group.name = context.getString(StringResources.all_member);
		return group;
	}
}
