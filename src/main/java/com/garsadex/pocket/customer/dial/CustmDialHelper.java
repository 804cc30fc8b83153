package com.garsadex.pocket.customer.dial;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.garsadex.pocket.customer.activity.CustmDialListActivity;

import java.io.Serializable;

/**
 * Opens the dial mode: the phone book of customers to call.
 */
public class CustmDialHelper {

	private static final CustmDialHelper INSTANCE = new CustmDialHelper();

	public static CustmDialHelper getInstance() {
		return INSTANCE;
	}

	/** The phone book the member set up. */
	public void launchToDialListActivity(Activity activity) {
		activity.startActivity(new Intent(activity, CustmDialListActivity.class));
	}

	/** The dial mode's filter, to pick the customers to call first (filter may be null). */
	public void launchDialFilterActivity(Activity activity, Object filter) {
		Intent intent = new Intent(activity, CustmDialListActivity.class);
		intent.putExtra(CustmDialListActivity.EXTRA_FILTER_MODE, true);
		if (filter instanceof Parcelable) {
			intent.putExtra(CustmDialListActivity.EXTRA_FILTER, (Parcelable) filter);
		} else if (filter instanceof Serializable) {
			intent.putExtra(CustmDialListActivity.EXTRA_FILTER, (Serializable) filter);
		}
		activity.startActivity(intent);
	}
}
