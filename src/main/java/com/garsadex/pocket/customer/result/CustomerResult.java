package com.garsadex.pocket.customer.result;

import android.content.Intent;

/**
 * What a customer screen hands back: whether customers or their setup changed.
 */
public class CustomerResult {

	public static final String EXTRA_CHANGED = "extra_customer_changed";

	/** The result's content. */
	public static class Result {
		private boolean changed;

		public boolean isChanged() {
			return changed;
		}

		public void setChanged(boolean changed) {
			this.changed = changed;
		}
	}

	private final Result result = new Result();

	public Result getResult() {
		return result;
	}

	public void writeTo(Intent intent) {
		intent.putExtra(EXTRA_CHANGED, result.changed);
	}
}
