package com.garsadex.pocket.uin.newway;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.pocket.uin.newway.check.CheckInfo;
import com.garsadex.pocket.uin.newway.check.CheckResult;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of a form shown by a UiInteraction: its id, look, rules, and where its value goes.
 */
public abstract class UiItem {

	/** Told when an item is tapped. */
	public interface UiItemClickListener {
		void onUiItemClick(UiItem item);
	}

	protected final Context context;
	private int itemId;
	private ItemMargins margins;
	private ItemDivider divider;
	private final List<CheckInfo> checkInfos = new ArrayList<CheckInfo>();
	private ValueSetter valueSetter;

	protected UiItem(Context context) {
		this.context = context;
	}

	/** Makes the item's view, wired to tell the listener of taps. */
	public abstract View createView(ViewGroup parent, UiItemClickListener listener);

	/** The value the item holds (null for none). */
	public Object getValue() {
		return null;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public ItemMargins getMargins() {
		return margins;
	}

	public void setMargins(ItemMargins margins) {
		this.margins = margins;
	}

	public ItemDivider getDivider() {
		return divider;
	}

	public void setDivider(ItemDivider divider) {
		this.divider = divider;
	}

	public void addCheckInfo(CheckInfo info) {
		checkInfos.add(info);
	}

	public void setValueSetter(ValueSetter valueSetter) {
		this.valueSetter = valueSetter;
	}

	/** The rules the value breaks, or null when it keeps them all. */
	@SuppressWarnings("unchecked")
	public CheckResult check() {
		List<CheckInfo> broken = new ArrayList<CheckInfo>();
		for (CheckInfo info : checkInfos) {
			if (!info.checker.check(getValue())) {
				broken.add(info);
			}
		}
		return broken.isEmpty() ? null : new CheckResult(itemId, broken);
	}

	/** Hands the value to the value setter. */
	@SuppressWarnings("unchecked")
	public void applyValue() {
		if (valueSetter != null) {
			valueSetter.set(getValue());
		}
	}
}
