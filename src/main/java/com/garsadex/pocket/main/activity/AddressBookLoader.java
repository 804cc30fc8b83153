/*
 * Loads the address-book roster in the background and returns the Integer that the roster callback
 * reports, or null.
 */
package com.garsadex.pocket.main.activity;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.garsadex.pocket.acl.checker.PrivilegeChecker;
import com.garsadex.pocket.acl.pojo.PrivilegeType;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.login.net.AddressBookApi;

/**
 * 通讯录界面的Loader
 *
 */
public class AddressBookLoader extends AsyncTaskLoader<Object> {

	public AddressBookLoader(Context context) {
		super(context);
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
	}



	@Override
	public Object loadInBackground() {

        // The anonymous callback stores the value from setResult in its public field and ignores
        // addCount. loadInBackground returns whatever has been stored by the time fetchRoster
        // returns.
        RosterResult res = new RosterResult() {
            @Override
            public void setResult(Integer r) {
                result = r;
            }

            @Override
            public void addCount(int count) {

            }
        };

        // Without the roster-management privilege no fetch is made, and the load returns null.
        if(PrivilegeChecker.hasPrivilege(PrivilegeType.PRVLG_MNG_ROSTER)) {
            AddressBookApi.fetchRoster(res);
        }
        return res.result;
	}
	abstract class RosterResult implements AddressBookApi.RosterCallback {
		public Integer result;
	}

}
