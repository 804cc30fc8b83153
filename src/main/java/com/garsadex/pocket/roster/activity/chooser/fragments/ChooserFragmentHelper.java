package com.garsadex.pocket.roster.activity.chooser.fragments;

import android.content.Context;

import com.garsadex.pocket.roster.pojo.Group;

/**
 * The other name of ChooserGroupHelper.getAllMembersGroup.
 */
public class ChooserFragmentHelper {

	public static Group createAllGroup(Context context) {
		return ChooserGroupHelper.getAllMembersGroup(context);
	}
}
