package com.garsadex.pocket.app.activity;

/**
 * An industry to choose: its name, an optional description and the page of its solution.
 */
public class IndustryItem {

	public String name;

	public String desc;

	public String url;

	public IndustryItem(String name, String desc) {
		this.name = name;
		this.desc = desc;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
