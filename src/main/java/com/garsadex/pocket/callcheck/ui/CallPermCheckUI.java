package com.garsadex.pocket.callcheck.ui;

import com.garsadex.pocket.callstat.api.CallStatPermissionChecker;

/**
 * The screen side of checking the phone's call permissions, as the call statistics module hands
 * it out.
 */
public class CallPermCheckUI implements CallStatPermissionChecker {

    public static CallPermCheckUI create() {
        return new CallPermCheckUI();
    }
}
