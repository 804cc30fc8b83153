package com.garsadex.pocket.common.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.garsadex.pocket.AppSession;
import com.garsadex.pocket.common.pojo.ConfigureModule;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.PidType;
import com.garsadex.pocket.roster.service.RosterHelper;
import com.garsadex.pocket.store.service.StoreModules;

import java.util.List;

/**
 * Business rules shared by screens.
 */
public class BusinessLogicUtil {

	/**
	 * Whether a feature of the given modules is out of reach: the company bought none of them and
	 * has more than limit members. Blocks.
	 */
	public static boolean isLimitReached(int limit, List<ConfigureModule> modules) {
		for (ConfigureModule module : modules) {
			if (StoreModules.isModuleEnabled(module)) {
				return false;
			}
		}
		return RosterHelper.getMemberCount() > limit;
	}

	/** Tells an administrator the first text, anyone else the second. */
	public static void showLimitDialog(Activity activity, String adminText, String staffText) {
		Contact me = AppSession.getCurrentContact();
		boolean admin = me != null && me.pidType == PidType.ADMIN;
		new AlertDialog.Builder(activity).setMessage(admin ? adminText : staffText)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** Opens the store's phone sale page in the in-app browser; hideTitleRight drops its title button. */
	public static void openPhoneSaleLink(Activity activity, boolean hideTitleRight, String url) {
		android.content.Intent intent = new android.content.Intent(activity, com.garsadex.pocket.webapp.WebBrowserActivity.class);
		intent.putExtra("extra_url", url);
		intent.putExtra("key_is_hide_title_right", hideTitleRight);
		activity.startActivity(intent);
	}
}
