package com.garsadex.pocket.workflow.manager.param;

/**
 * A cell of the template grid: the template's id, its name and its icon.
 */
public class TemplateItem {

	public String id;
	public String name;
	public int iconId;
}
