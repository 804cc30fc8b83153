package com.garsadex.pocket.workattendance.bound;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.workattendance.pojo.BoundInfo;

/**
 * The attendance device binding of the member, as the server last gave it (kept in the
 * preferences KEY_STATUS, a PB_WaBoundStatus ordinal, and KEY_DEVICE_ID).
 */
public class WaBoundManager {

	public static final String KEY_STATUS = "wa_bound_status";

	public static final String KEY_DEVICE_ID = "wa_bound_device_id";

	/** The binding's status; 0 (not bound) when none was given. */
	public static int getStatus() {
		return (int) MoaApplication.getInstance().getPreferences().getLong(KEY_STATUS);
	}

	/** The bound device; null when none was given. */
	public static BoundInfo getBoundInfo() {
		String deviceId = MoaApplication.getInstance().getPreferences().getString(KEY_DEVICE_ID);
		if (deviceId == null) {
			return null;
		}
		BoundInfo info = new BoundInfo();
		info.deviceId = deviceId;
		return info;
	}
}
