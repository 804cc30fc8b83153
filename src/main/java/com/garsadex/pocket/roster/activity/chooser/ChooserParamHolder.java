package com.garsadex.pocket.roster.activity.chooser;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.roster.activity.chooser.param.ChooserParam;

/**
 * The chooser that is open (one at a time), and, in a chooser event, which request it answers:
 * requestCode and type both hold the request id.
 */
public class ChooserParamHolder {

	private static ChooserParam current;

	public final int requestCode;

	public final int type;

	public ChooserParamHolder(int requestId) {
		requestCode = requestId;
		type = requestId;
	}

	public static void set(ChooserParam param) {
		current = param;
	}

	public static ChooserParam get() {
		return current;
	}

	/** Forgets the open chooser and what was chosen in it. */
	public static void clear() {
		current = null;
		MoaApplication.getInstance().setChosen(false, null, null);
	}

	/** The other name of clear. */
	public static void reset() {
		clear();
	}
}
