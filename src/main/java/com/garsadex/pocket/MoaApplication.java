package com.garsadex.pocket;

import com.garsadex.pocket.log.CrashHandler;
import com.garsadex.pocket.utils.prefs.PreferenceStore;

import java.util.UUID;

/**
 * The manifest's Application. Besides what BaseMoaApplication sets up, it holds the session:
 * the user (id in the company, and account number uin), the company, the device and the offset of the server's clock, kept in the
 * preferences under the KEY_* names. It writes uncaught exceptions into the crash log (CrashHandler).
 */
public class MoaApplication extends BaseMoaApplication {

	public static final String KEY_USER_ID = "session_user_id";
	public static final String KEY_UIN = "session_uin";
	public static final String KEY_COMPANY_ID = "session_company_id";
	public static final String KEY_DEVICE_ID = "session_device_id";
	public static final String KEY_SERVER_TIME_OFFSET = "session_server_time_offset";

	public static long processStartTime;

	public static MoaApplication getInstance() {
		return (MoaApplication) BaseMoaApplication.getInstance();
	}

	@Override
	public void onCreate() {
		processStartTime = System.currentTimeMillis();
		super.onCreate();
		CrashHandler.install();
		if (getPreferences().getString(KEY_DEVICE_ID) == null) {
			getPreferences().putString(KEY_DEVICE_ID, UUID.randomUUID().toString());
		}
	}

	public PreferenceStore getPreferenceStore() {
		return getPreferences();
	}

	public long getOwnId() {
		return parseLong(getPreferences().getString(KEY_USER_ID, ""));
	}

	public long getClientId() {
		return parseLong(getPreferences().getString(KEY_COMPANY_ID, ""));
	}

	private static long parseLong(String value) {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	/** The login ticket the server gave, read by LoginStateChecker.getTicket(). */
	public static final String KEY_TICKET = "session_ticket";

	/** The workflow types the member may create, as the server last gave them. */
	public static final String KEY_CREATE_POPEDOM = "session_create_popedom";

	/** The signed-in user's id, or null when no one is signed in. */
	public String getLoginUser() {
		return getPreferences().getString(KEY_USER_ID);
	}

	/** The workflow types the member may create, or null before the server gave them. */
	public String getCreatePopedom() {
		return getPreferences().getString(KEY_CREATE_POPEDOM);
	}

	/**
	 * Whether the process runs in the background, none of its screens in the foreground: a wake
	 * it gets then is a background wake (WtUploadTomorrowReceiver records !isActive() as the
	 * foreground flag of the wake).
	 */
	public boolean isActive() {
		android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
		android.app.ActivityManager.getMyMemoryState(info);
		return info.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	/** Values kept across restarts, in the app's preference store. */
	public com.garsadex.pocket.utils.KeyValueCache getKeyValueCache() {
		return new com.garsadex.pocket.utils.KeyValueCache(getPreferences());
	}

	/** Tells the signed-in account apart in keys: "_" + company + "_" + user. */
	public String getAccountKey() {
		return "_" + getClientId() + "_" + getOwnId();
	}

	/** The app's preference store, with its keys as they are. */
	public com.garsadex.pocket.utils.prefs.SpConfig getSpHelper() {
		return new com.garsadex.pocket.utils.prefs.SpConfig(this, "");
	}

	/** The members last chosen in the member chooser. */
	public static class ChosenContacts {
		private final java.util.ArrayList<com.garsadex.pocket.roster.pojo.Contact> contacts = new java.util.ArrayList<com.garsadex.pocket.roster.pojo.Contact>();

		public java.util.List<com.garsadex.pocket.roster.pojo.Contact> getContacts() {
			return contacts;
		}
	}

	private boolean chosenAll;
	private final java.util.ArrayList<com.garsadex.pocket.roster.pojo.Group> chosenGroups = new java.util.ArrayList<com.garsadex.pocket.roster.pojo.Group>();
	private final ChosenContacts chosenContacts = new ChosenContacts();

	/** Keeps what the member chooser chose: everyone, or these groups and members. */
	public void setChosen(boolean all, java.util.List<com.garsadex.pocket.roster.pojo.Group> groups, java.util.List<com.garsadex.pocket.roster.pojo.Contact> contacts) {
		chosenAll = all;
		chosenGroups.clear();
		chosenContacts.contacts.clear();
		if (groups != null) {
			chosenGroups.addAll(groups);
		}
		if (contacts != null) {
			chosenContacts.contacts.addAll(contacts);
		}
	}

	/** Whether everyone was chosen. isSelectAll and isSupervisor are its other names. */
	public boolean isChooseAll() {
		return chosenAll;
	}

	public boolean isSelectAll() {
		return chosenAll;
	}

	public boolean isSupervisor() {
		return chosenAll;
	}

	/** The groups chosen (an ArrayList); getGroups is its other name. */
	public java.util.List<com.garsadex.pocket.roster.pojo.Group> getChosenGroups() {
		return chosenGroups;
	}

	public java.util.List<com.garsadex.pocket.roster.pojo.Group> getGroups() {
		return chosenGroups;
	}

	/** The members chosen; getContactCache is its other name. */
	public ChosenContacts getChosenContactHolder() {
		return chosenContacts;
	}

	public ChosenContacts getContactCache() {
		return chosenContacts;
	}
}
