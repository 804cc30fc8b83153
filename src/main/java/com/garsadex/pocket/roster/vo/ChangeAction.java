package com.garsadex.pocket.roster.vo;

/**
 * What happened to a roster item since the list was last given.
 */
public enum ChangeAction {
	ADD, UPDATE, DELETE
}
