package com.garsadex.pocket.common;

/**
 * Marks an activity that hosts the frame fragments.
 */
public interface FragmentHost {
}
