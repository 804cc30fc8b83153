package com.garsadex.pocket.uin.newway;

/**
 * The space above a form item (px).
 */
public class ItemMargins {

	public int top;

	public ItemMargins setTop(int top) {
		this.top = top;
		return this;
	}
}
