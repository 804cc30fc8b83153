package com.garsadex.pocket.uin.newway;

/**
 * The line under a form item: whether there is one, whether it is indented, and whether the item
 * ends its group.
 */
public class ItemDivider {

	public boolean bottomLine;
	public boolean indent;
	public boolean lastItem;

	public ItemDivider setBottomLine(boolean bottomLine) {
		this.bottomLine = bottomLine;
		return this;
	}

	public ItemDivider setIndent(boolean indent) {
		this.indent = indent;
		return this;
	}

	public ItemDivider setLastItem(boolean lastItem) {
		this.lastItem = lastItem;
		return this;
	}
}
