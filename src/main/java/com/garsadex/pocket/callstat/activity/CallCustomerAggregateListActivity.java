package com.garsadex.pocket.callstat.activity;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;

/**
 * The calls of a call type summed up by customer (plain: shows the call type and filter it was handed).
 */
public class CallCustomerAggregateListActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_customer_aggregate);
    }
}
