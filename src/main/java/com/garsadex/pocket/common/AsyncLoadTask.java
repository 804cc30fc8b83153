package com.garsadex.pocket.common;

/**
 * Marks a screen that loads its data asynchronously; it finds its views like any ViewFinder.
 */
public interface AsyncLoadTask extends ViewFinder {
}
