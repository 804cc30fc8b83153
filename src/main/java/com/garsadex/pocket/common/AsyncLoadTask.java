package com.garsadex.pocket.common;

/**
 * Marks a screen that loads its data asynchronously.
 */
public interface AsyncLoadTask {
}
