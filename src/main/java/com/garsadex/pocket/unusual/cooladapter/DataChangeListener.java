package com.garsadex.pocket.unusual.cooladapter;

/**
 * Told when a data source's items change.
 */
public interface DataChangeListener {

	void onChanged(ChangeEvent event);
}
