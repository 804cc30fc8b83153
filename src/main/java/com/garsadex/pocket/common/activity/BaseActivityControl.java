package com.garsadex.pocket.common.activity;

/**
 * A piece of a screen's behaviour, told when the screen was created and when it is destroyed.
 */
public abstract class BaseActivityControl {

	public void onCreatePost() {
	}

	public void onDestroyPost() {
	}
}
