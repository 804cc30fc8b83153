package com.garsadex.pocket.m1;

import java.util.ArrayDeque;

/**
 * Keeps released views for reuse; acquire makes a new one when none is kept.
 */
public class ViewPool<T> {

	/** Makes a new view for the pool. */
	public interface Factory<T> {
		T create();
	}

	private final ArrayDeque<T> free = new ArrayDeque<T>();
	private final Factory<T> factory;

	public ViewPool(Factory<T> factory) {
		this.factory = factory;
	}

	public T acquire() {
		T view = free.poll();
		return view != null ? view : factory.create();
	}

	public void release(T view) {
		if (view != null && !free.contains(view)) {
			free.push(view);
		}
	}
}
