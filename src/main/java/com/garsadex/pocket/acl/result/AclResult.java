package com.garsadex.pocket.acl.result;

import android.content.Intent;

/**
 * Tells the caller that the member's permissions or field setup changed, so they are read again.
 */
public class AclResult {

	public static final String EXTRA_ACL_CHANGED = "extra_acl_changed";

	private boolean changed;

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public void writeTo(Intent intent) {
		intent.putExtra(EXTRA_ACL_CHANGED, changed);
	}
}
