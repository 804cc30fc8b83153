package com.garsadex.pocket.callstat.service;

import com.garsadex.pocket.base.BaseFragmentActivity;

/**
 * Checks that must pass before a call is placed.
 */
public interface CallStatSummary {

    /** False stops the call; the check itself tells the user why. */
    boolean forceCheck(BaseFragmentActivity activity);
}
