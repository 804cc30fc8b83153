package com.garsadex.pocket;

/**
 * The session's account and device, read from MoaApplication's session: the account is the user
 * (id) in the company (domain).
 */
public class DeviceInfo {

	public static String getCurrentId() {
		return getAccountDomain() + "_" + getAccountId();
	}

	public static String getAccountId() {
		return String.valueOf(getUid());
	}

	public static String getAccountDomain() {
		return String.valueOf(MoaApplication.getInstance().getClientId());
	}

	public static String getDeviceId() {
		return MoaApplication.getInstance().getPreferences().getString(MoaApplication.KEY_DEVICE_ID);
	}

	public static long getUid() {
		return MoaApplication.getInstance().getOwnId();
	}

	public static long getUin() {
		return MoaApplication.getInstance().getPreferences().getLong(MoaApplication.KEY_UIN);
	}
}
