package com.garsadex.pocket.customer.util;

import com.garsadex.pocket.callstat.service.CallStatDeviceHelper;

/**
 * The state of calling customers: whether calls are tracked (each gets a call-talk id, the dial
 * floating view and a follow record), and whether the user came back from a call.
 */
public class CustmCallState {

	private static volatile boolean returnFlag;

	/** Calls are tracked for members of call statistics once it is set up. */
	public static boolean isEnabled() {
		return CallStatDeviceHelper.isEnabled();
	}

	/** Set when a screen of the app resumes after a tracked call was dialed. */
	public static void setReturnFlag(boolean returned) {
		returnFlag = returned;
	}
}
