package com.garsadex.pocket.uin.newway;

import android.app.Activity;

import com.garsadex.pocket.uin.newway.check.CheckResult;

import java.util.List;

/**
 * A form shown in a list: its items, the taps on them, and the checks of their values. Changes
 * show after commit.
 */
public interface UiInteraction {

	void setPrompt(Object prompt);

	void bindActivity(Activity activity);

	void setRequestCode(int requestCode);

	void setOnItemClickListener(UiItem.UiItemClickListener listener);

	UiInteraction addItems(List<UiItem> items);

	UiInteraction insertItem(int position, UiItem item);

	void removeItem(UiItem item);

	UiItem findItem(int itemId);

	List<UiItem> getItems();

	void commit();

	/** Shows the items again after the screen was restored. */
	void restoreItems();

	/** The results of the items that break a rule, in item order. */
	List<CheckResult> checkAll();

	/** Hands every item's value to its value setter. */
	void applyValues();
}
