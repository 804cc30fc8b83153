package com.garsadex.pocket.widget.item;

import java.io.Serializable;
import java.util.Objects;

/**
 * A choice: the text shown and its key. Equal when the keys are.
 */
public class ItemValue implements Serializable {
	private static final long serialVersionUID = 1L;

	public String text;
	public String key;

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemValue && Objects.equals(key, ((ItemValue) o).key);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(key);
	}

	@Override
	public String toString() {
		return text;
	}
}
