package com.garsadex.pocket.model.pojo;

/**
 * The kind of a group that receives a notice (old model).
 */
public enum GroupType {
	GROUP, DEPARTMENT;

	/** The same kind in the new model. */
	public com.garsadex.pocket.notify.pojo.GroupType toNew() {
		return com.garsadex.pocket.notify.pojo.GroupType.valueOf(name());
	}
}
