package com.garsadex.pocket.uin.common;

import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.garsadex.pocket.CurrentUserHolder;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.PidType;

/**
 * Loads what HintNotBuy needs: for its permission loader whether the member may buy (is the
 * company's administrator, a Boolean), for its contact loader the administrator to ask (a
 * Contact, or null when the company has none).
 */
public class HintNotBuyLoader extends AsyncTaskLoader<Object> {

	/** Roster module (CustomerCmd.MODULE_ROSTER): the company's administrator, or null. */
	public static final int CMD_COMPANY_ADMIN = 102;

	private final int loaderId;

	public HintNotBuyLoader(BaseFragmentActivity activity, Bundle args, int loaderId, HintNotBuy hint) {
		super(activity);
		this.loaderId = loaderId;
	}

	@Override
	protected void onStartLoading() {
		forceLoad();
	}

	@Override
	public Object loadInBackground() {
		if (loaderId == 1) {
			Contact me = CurrentUserHolder.getCurrentContact();
			return me != null && me.pidType == PidType.ADMIN;
		}
		CallbackResults.CallbackResult<Contact> admin = JsonCall.callForResult(CustomerCmd.MODULE_ROSTER, CMD_COMPANY_ADMIN,
				null, Contact.class);
		return admin.isError ? null : admin.data;
	}
}
