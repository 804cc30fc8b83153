package com.garsadex.pocket.uin.common.comcard;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.customer.param.CustmScanParam;
import com.garsadex.pocket.uin.newway.builder.ParamIntentBuilder;

/**
 * The business card reader. The reader is a device feature this app version lacks: a scan opens
 * the create screen, where the card's details are entered; its result comes back under the
 * request code given.
 */
public class ComCardManager {

	private static int users;

	public static synchronized void init() {
		users++;
	}

	public static synchronized void release() {
		users = Math.max(0, users - 1);
	}

	public static void startScan(Activity activity, int requestCode) {
		CustmScanParam param = new CustmScanParam();
		Intent intent = new ParamIntentBuilder<CustmScanParam>(param).fillIntent(new Intent(activity, param.getActivityClass()));
		activity.startActivityForResult(intent, requestCode);
	}
}
