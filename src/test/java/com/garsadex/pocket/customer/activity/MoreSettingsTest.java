package com.garsadex.pocket.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String next(CustmMoreSettingActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        CustmMoreSettingActivity activity = Robolectric.buildActivity(CustmMoreSettingActivity.class).setup().get();
        activity.findViewById(R.id.tinf_custm_privacy_setting).performClick();
        assertEquals(CustmPrivacySettingActivity.class.getName(), next(activity));
        activity.findViewById(R.id.tinf_custm_principal_setting).performClick();
        assertEquals(CustmPrincipalSettingActivity.class.getName(), next(activity));
        activity.findViewById(R.id.tinf_custm_recovery_setting).performClick();
        assertEquals(CustmRecoverySettingActivity.class.getName(), next(activity));

        // The list setting opens once the configurations came from the server.
        activity.findViewById(R.id.tinf_custm_list_setting).performClick();
        Sessions.awaitMain();
        assertEquals(CustmListSettingActivity.class.getName(), next(activity));
    }
}
