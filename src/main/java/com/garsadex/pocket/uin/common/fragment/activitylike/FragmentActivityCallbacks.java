package com.garsadex.pocket.uin.common.fragment.activitylike;

/**
 * Marks an activity that can host the activity-like fragments.
 */
public interface FragmentActivityCallbacks {
}
