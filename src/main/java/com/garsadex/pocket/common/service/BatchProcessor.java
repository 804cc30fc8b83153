package com.garsadex.pocket.common.service;

import java.util.List;

/**
 * Handles a list in batches of batchSize items, in order.
 */
public abstract class BatchProcessor<T> {

	private int batchSize = 50;

	/**
	 * Handles one batch; false if it failed.
	 */
	public abstract boolean handleBatch(List<T> batch);

	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}

	/**
	 * Hands every batch to handleBatch, even after one failed; true if all were handled, false
	 * for a null list.
	 */
	public boolean process(List<T> items) {
		if (items == null) {
			return false;
		}
		boolean ok = true;
		for (int start = 0; start < items.size(); start += batchSize) {
			ok &= handleBatch(items.subList(start, Math.min(items.size(), start + batchSize)));
		}
		return ok;
	}
}
