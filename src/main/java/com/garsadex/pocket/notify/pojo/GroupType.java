package com.garsadex.pocket.notify.pojo;

/**
 * The kind of a group that receives a notice.
 */
public enum GroupType {
	GROUP, DEPARTMENT
}
