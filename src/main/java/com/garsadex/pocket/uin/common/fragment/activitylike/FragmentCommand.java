package com.garsadex.pocket.uin.common.fragment.activitylike;

/**
 * A command handed to an activity-like fragment to run later.
 */
public class FragmentCommand {
}
