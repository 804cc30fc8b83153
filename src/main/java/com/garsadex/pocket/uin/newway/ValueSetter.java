package com.garsadex.pocket.uin.newway;

/**
 * Takes the value a form item holds.
 */
public interface ValueSetter<T> {

	void set(T value);
}
