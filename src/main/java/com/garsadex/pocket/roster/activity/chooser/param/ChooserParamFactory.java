package com.garsadex.pocket.roster.activity.chooser.param;

import android.app.Activity;

import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;

import java.util.List;

/**
 * The usual member choosers.
 */
public class ChooserParamFactory {

	/** A chooser of several members whose choice is handed to the target screen. */
	public static ChooserParam create(Activity activity, Class<? extends Activity> target, String title) {
		ChooserParam param = new ChooserParam(activity, 20, title);
		param.multiSelect = true;
		param.targetClass = target;
		return param;
	}

	/** A chooser of several members, leaving out the ones already there. */
	public static ChooserParam create(Activity activity, String title, List<Contact> contacts, List<Group> groups) {
		ChooserParam param = new ChooserParam(activity, 20, title);
		param.multiSelect = true;
		if (contacts != null) {
			param.existingContacts.addAll(contacts);
		}
		if (groups != null) {
			param.existingGroups.addAll(groups);
		}
		return param;
	}
}
