package com.garsadex.pocket.roster.vo;

import com.garsadex.pocket.roster.pojo.Group;

/**
 * A group and what happened to it.
 */
public class GroupChange {

	public Group item;

	public ChangeAction action;

	public GroupChange(Group item, ChangeAction action) {
		this.item = item;
		this.action = action;
	}
}
