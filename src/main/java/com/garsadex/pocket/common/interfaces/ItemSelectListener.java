package com.garsadex.pocket.common.interfaces;

/**
 * Receives the item the member picked.
 */
public interface ItemSelectListener {

	void onItemSelected(Object item);
}
