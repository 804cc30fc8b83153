package com.garsadex.pocket.customer.dial;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.customer.activity.CustmDialListActivity;
import com.garsadex.pocket.customer.service.CustomerAnalysisFilterReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialHelperTest {

    @Test
    public void theDialFilterOpensWithTheFilterItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerAnalysisFilterReq filter = new CustomerAnalysisFilterReq();
        CustmDialHelper.getInstance().launchDialFilterActivity(activity, filter);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(opened.getBooleanExtra(CustmDialListActivity.EXTRA_FILTER_MODE, false));
        assertSame(filter, opened.getParcelableExtra(CustmDialListActivity.EXTRA_FILTER));
    }
}
